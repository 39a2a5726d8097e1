/*
 * Calls the agent entry point directly with one existing and one missing file, expecting no
 * property from either file to be set.
 */
package ats.properties;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PropertiesAgentTest
{
    @Test
    public void missingFileSetsNoPropertyFromAnyFile()
    {
        PropertiesAgent.premain("src/test/resources/first.properties,src/test/resources/missing.properties", null);
        assertNull(System.getProperty("ats.first"));
        assertNull(System.getProperty("ats.shared"));
    }
}
