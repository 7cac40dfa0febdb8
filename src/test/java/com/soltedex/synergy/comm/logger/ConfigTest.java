/*
 * Tests Config.setLogger by setting Java system properties and then checking the given log4j
 * logger's level, appenders, additivity and written file. The properties are global and stay set
 * between tests, so each test sets all four before calling setLogger. Changing them between two
 * calls changes the result, so they are read on each call. Error reports are caught by adding a
 * writer to the logger named "out".
 */
package com.soltedex.synergy.comm.logger;

import static org.junit.Assert.*;

import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.*;
import org.apache.log4j.varia.NullAppender;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Sets log.dir, then the path, pattern and level settings; a null value clears one.
     */
    private static void settings(String... values)
    {
        String[] names = {"log.dir", "remoteEvent.logging.path", "remoteEvent.logging.pattern", "remoteEvent.logging.level"};
        for (int i = 0; i < names.length; i++)
        {
            // A null value clears the property, so a value left by an earlier test cannot leak in.
            // The array needs at least four entries or the loop throws
            // ArrayIndexOutOfBoundsException.
            if (values[i] == null)
            {
                System.clearProperty(names[i]);
            }
            else
            {
                System.setProperty(names[i], values[i]);
            }
        }
    }

    /**
     * Catches what the named logger writes.
     */
    private static StringWriter capture(String name)
    {
        StringWriter writer = new StringWriter();
        Logger.getLogger(name).addAppender(new WriterAppender(new SimpleLayout(), writer));
        return writer;
    }

    @Test
    public void writesEventsToTheFileInThePattern() throws Exception
    {
        // The settings use backslash separators and clear the level, yet the file is expected at
        // sub/remote.log under the folder.
        settings(folder.getRoot() + "\\", "sub\\remote.log", "%p:%m%n", null);
        Logger logger = Logger.getLogger("file");
        // This appender is expected to be removed, so exactly one appender remains afterwards.
        logger.addAppender(new NullAppender());
        Config.setLogger(logger);
        logger.info("hello");
        // With the pattern "%p:%m%n", info("hello") gives "INFO:hello" and a newline.
        assertEquals("INFO:hello\n", Files.readString(folder.getRoot().toPath().resolve("sub/remote.log")));
        assertEquals(1, Collections.list(logger.getAllAppenders()).size());
        // With additivity off, events do not reach the appenders of parent loggers.
        assertFalse(logger.getAdditivity());
    }

    @Test
    public void setsTheLevelAndKeepsAppendersWithoutPathOrPattern()
    {
        Logger logger = Logger.getLogger("level");
        Appender kept = new NullAppender();
        logger.addAppender(kept);
        settings(null, null, "%m%n", "WARN");
        Config.setLogger(logger);
        assertEquals(Level.WARN, logger.getLevel());
        // A path with no pattern, like a pattern with no path above, keeps the appenders. The
        // unknown level NOSUCH is expected to become DEBUG.
        settings(null, "remote.log", null, "NOSUCH");
        Config.setLogger(logger);
        assertEquals(Level.DEBUG, logger.getLevel());
        assertEquals(List.of(kept), Collections.list(logger.getAllAppenders()));
    }

    @Test
    public void nullOnlyClearsTheLogger()
    {
        settings(folder.getRoot() + "/", "remote.log", "%m%n", "WARN");
        StringWriter errors = capture("out");
        Config.setLogger(null);
        assertEquals("", errors.toString());
    }

    @Test
    public void reportsAndSwallowsSetupFailures() throws Exception
    {
        // newFile makes a plain file, so no directory can be made under it. The level must still
        // be set and no exception escapes.
        settings(folder.newFile() + "/", "remote.log", "%m%n", "ERROR");
        Logger logger = Logger.getLogger("unwritable");
        Config.setLogger(logger);
        assertEquals(Level.ERROR, logger.getLevel());
        StringWriter errors = capture("out");
        // removeAllAppenders throws here, so setLogger must catch the exception and report its
        // message on "out".
        Config.setLogger(new Logger("failing")
        {
            @Override
            public void removeAllAppenders()
            {
                throw new IllegalStateException("broken");
            }
        });
        assertTrue(errors.toString().contains("broken"));
    }
}
