package ats.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;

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

    @Test
    public void agentLeavesNoPropertyFileOpen() throws IOException
    {
        // Linux lists each open file of this process under /proc/self/fd.
        for (File descriptor : new File("/proc/self/fd").listFiles()) {
            assertFalse(descriptor.getCanonicalPath().endsWith(".properties"));
        }
    }
}
