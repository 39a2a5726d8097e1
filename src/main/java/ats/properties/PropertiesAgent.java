/*
 * Loads one or more properties files named in the Java agent's argument string and installs their
 * entries as system properties before the application starts. Files are read in the given order,
 * and any key already set as a system property is skipped. When a key repeats, the later file's
 * value wins; a key-to-file map and per-file maps exist only to report the value being replaced.
 * Merged values are applied only after every file has been read.
 */
package ats.properties;

import java.io.FileReader;
import java.lang.instrument.Instrumentation;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class PropertiesAgent
{
    /**
     * agentArguments is a comma-separated list of paths, e.g. "a.properties,b.properties"; entries
     * are not trimmed, so spaces around commas become part of the path.
     */
    public static void premain(String agentArguments, Instrumentation instrumentation)
    {
        System.out.println("Loading ATS properties from : " + agentArguments);
        try {
            Properties existingSysProps = System.getProperties();

            Map<String, Map<String, String>> propsMap = new HashMap<String, Map<String, String>>();
            Map<String, String> propsToFileMap = new HashMap<String, String>();
            Map<String, String> finalPropsMap = new HashMap<String, String>();
            if (agentArguments != null) {
                String[] files = agentArguments.split(",");
                for (String file : files) {
                    HashMap<String, String> currentFileProps = new HashMap<String, String>();
                    propsMap.put(file, currentFileProps);
                    System.out.println("prop file : " + file);
                    Properties props = new Properties();
                    // A file that cannot be opened or parsed throws to the outer catch, so no
                    // property from any file gets set.
                    try (FileReader reader = new FileReader(file)) {
                        props.load(reader);
                    }
                    Set<Object> keySet = props.keySet();
                    for (Object key : keySet) {
                        String propName = (String) key;
                        // Because setProperty runs only after all files load, this check sees just
                        // properties present before the agent ran, not values from earlier files.
                        if (existingSysProps.containsKey(propName)) {
                            System.out.println("property '" + propName + "' overridden by system property");
                            continue;
                        }
                        String value = props.getProperty(propName);
                        // a later file overrides a value set by an earlier one
                        if (propsToFileMap.containsKey(propName)) {
                            String oldFile = propsToFileMap.get(propName);
                            Map<String, String> oldFileProps = propsMap.get(oldFile);
                            String oldVal = oldFileProps.get(propName);
                            System.out.println(file + " : overridding " + propName + " value previously defined in "
                                    + oldFile + "[old = " + oldVal + ", new = " + value);
                        } else {
                            System.out.println(file + " : " + propName + " => " + value);
                        }
                        propsToFileMap.put(propName, file);
                        currentFileProps.put(propName, value);
                        finalPropsMap.put(propName, value);
                    }
                }
            } else {
                System.out.println("agent options are not defined!! Cannot load property files");
            }
            // With null arguments this map is empty and nothing is set.
            for (Map.Entry<String, String> entry : finalPropsMap.entrySet()) {
                String propName = entry.getKey();
                String value = entry.getValue();
                System.setProperty(propName, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
