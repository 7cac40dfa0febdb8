package com.gtnet.systemProperties;

/**
 * Stand-in for the outside common library's settings, written from Config's calls: the values are
 * the Java system properties.
 */
public class SystemProperties
{
    private static final SystemProperties instance = new SystemProperties();

    /**
     * Returns the one instance.
     */
    public static SystemProperties getInstance()
    {
        return instance;
    }

    /**
     * Returns the setting's value, or null where it is not set.
     */
    public String getValue(String name)
    {
        return System.getProperty(name);
    }
}
