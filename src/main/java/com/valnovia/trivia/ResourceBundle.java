package com.valnovia.trivia;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class used to load and look up all the strings
 */
public class ResourceBundle
{

    /**
     * All the loaded string properties
     */
    private static Hashtable hash = new Hashtable();

    /**
     * Flag to hold whether the system properties are loaded
     */
    private static boolean systemPropertiesLoaded = false;

    /**
     * String storing the current locale
     */
    private static String locale = null;

    /**
     * Loads the string properties the first time it is called
     */
    public static void create() throws Exception
    {
        // if the system properties have not yet been loaded, load it
        if (!systemPropertiesLoaded)
        {
            // The flag is set first because get("locale") calls create() again, and without it
            // this would recurse.
            systemPropertiesLoaded = true;
            // The lookup runs before anything is loaded, so unless strings were parsed earlier it
            // returns the "???locale???" placeholder.
            loadLocale(get("locale"));
        }
    }

    /**
     * Load a string properties file
     * @param properties the name of the properties file
     */
    private static void load(String properties) throws IOException
    {
        // read the properties file
        InputStream is = ResourceBundle.class.getResourceAsStream("/" + properties);
        StringBuffer sb = new StringBuffer();
        Vector vec = new Vector();
        // If message.properties is missing, the stream is null and the failure ends up in
        // loadLocale's catch. Lookups then return placeholders.
        int i = is.read();

        // while there are still more properties in the file
        while (i != -1)
        {
            // Each byte becomes one char, so only single-byte characters load intact. A trailing
            // '\r' is removed later by trim().
            char c = (char) i;
            if (c == '\n')
            {
                vec.addElement(sb.toString());
                sb = new StringBuffer();
            }
            else
            {
                sb.append(c);
            }
            i = is.read();
        }
        is.close();
        // the last line, also when the file does not end in a newline
        vec.addElement(sb.toString());

        // parse resulting vector now.
        parseVector(vec);
    }

    /**
     * Parses the vector and puts each string into the hashtable
     * @param vec the vector
     */
    static void parseVector(Vector vec)
    {
        Enumeration e = vec.elements();
        while (e.hasMoreElements())
        {
            String s = (String) e.nextElement();
            parseString(s);
        }
    }

    /**
     * Parses a string and puts it into the hashtable
     * @param s the string
     */
    static void parseString(String s)
    {
        // The line is split at the first '=', so "title = A = B" gives key "title" and value "A =
        // B". Lines without '=' are skipped, and a repeated key keeps its last value.
        int equals = s.indexOf('=');
        if (equals == -1)
        {
            return;
        }
        String name = s.substring(0, equals);
        String value = s.substring(equals + 1, s.length());
        hash.put(name.trim(), value.trim());
    }

    /**
     * Loads a certain locale
     * @param loc the locale name
     */
    public static void loadLocale(String loc)
    {
        loc = loc.trim();
        if (locale != null && loc.equals(locale))
        {
            return;
        }
        try
        {
            // The file name is always message.properties, whatever loc is.
            load("message.properties");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * returns a particular string
     * @param name the name of the string
     * @return  the string requested for
     */
    public static String get(String name)
    {
        String s = getNull(name);
        if (s == null)
        {
            // A missing key comes back visibly, for example "???score???".
            return "???" + name + "???";
        }
        return s;
    }

    /**
     * Get a particular string
     * @param name the name of the string
     * @return the string requested for
     */
    public static String getNull(String name)
    {
        try
        {
            create();
        }
        catch (Exception e)
        {
            return null;
        }
        return (String) hash.get(name);
    }

    /**
     * returns a particular string
     * @param name the name of the string
     * @param values arguments to be replaced in the string
     * @return  the string requested for
     */
    public static String get(String name, String values)
    {
        return get(name, new String[]
                {
                    values
                });
    }

    /**
     * returns a particular string
     * @param name the name of the string
     * @param values arguments to be replaced in the string
     * @return the string requested for
     */
    public static String get(String name, String values[])
    {
        String s = getNull(name);
        if (s == null)
        {
            return "???" + name + "???";
        }
        for (int i = 0; i < values.length; i++)
        {
            // Placeholders are filled in order, so "Level {0} of {1}" with {"2","5"} gives "Level
            // 2 of 5". A value that contains "{1}" is replaced again on the next pass.
            s = replace(s, "{" + i + "}", values[i]);
        }
        return s;
    }

    /**
     * Method to replace an argument in the string
     * @param s the original string
     * @param s1 the string to be replaced
     * @param s2 the replacement string
     * @return the argument replaced string
     */
    private static String replace(String s, String s1, String s2)
    {
        StringBuffer sbstring = new StringBuffer();
        // After each match the search restarts in the remaining text, so the inserted text is not
        // searched again in this call. s1 is always a non-empty "{i}".
        for (int i = s.indexOf(s1); i != -1; i = s.indexOf(s1))
        {
            sbstring.append(s.substring(0, i)).append(s2);
            s = s.substring(i + s1.length());
        }

        sbstring.append(s);
        return sbstring.toString();
    }
}
