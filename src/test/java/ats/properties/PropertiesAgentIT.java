package ats.properties;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Runs in a JVM that the build starts with the packaged jar as -javaagent (see pom.xml). */
public class PropertiesAgentIT
{
    @Test
    public void agentSetsFilePropertiesBeforeMain()
    {
        assertEquals("one", System.getProperty("ats.first"));
        assertEquals("two", System.getProperty("ats.second"));
        assertEquals("second", System.getProperty("ats.shared"));
        assertEquals("cli", System.getProperty("ats.cli"));
    }
}
