package com.soltedex.synergy.comm.logger;

import com.gtnet.common.util.logging.ShipsLog;
import com.gtnet.systemProperties.SystemProperties;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * <p>Responsible for setting up the logger.</p>
 * <p>
 * <p>Logger level levels and priorities for jdk logger: 
 * <p>
 * <p>OFF        >>  Integer.MAX_VALUE
 * <p>SEVERE     >>  1000
 * <p>WARNING    >>  900
 * <p>INFO       >>  800
 * <p>CONFIG     >>  700
 * <p>FINE       >>  500
 * <p>FINER      >>  400
 * <p>FINEST     >>  300
 * <p>ALL        >>  Integer.MIN_VALUE
 * <p>
 * <p>Logger level levels and priorities for log4j logger:
 * <p>
 * <p>OFF     >>  Integer.MAX_VALUE
 * <p>FATAL   >>  50000
 * <p>ERROR   >>  40000
 * <p>WARN    >>  30000
 * <p>INFO    >>  20000
 * <p>DEBUG   >>  10000
 * <p>ALL     >>  Integer.MIN_VALUE
 * 
 */

public class Config
{
    private static Logger logger = null;

    /**
     * Stores the logger and configures it from system properties. A null logger only clears the
     * stored one.
     */
    public static void setLogger(Logger remoteEventLogger)
    {
        try
        {
            logger = remoteEventLogger;
            if (logger != null)
            {
                // get properties value from system properties
                String basePath = SystemProperties.getInstance().getValue("log.dir");
                String pathValue = SystemProperties.getInstance().getValue("remoteEvent.logging.path");
                // The file path is log.dir followed directly by remoteEvent.logging.path, with no
                // separator added. Without a path or pattern, the logger's existing appenders are
                // left as they are.
                String logPath = pathValue == null ? null : basePath + pathValue;
                String logPattern = SystemProperties.getInstance().getValue("remoteEvent.logging.pattern");
                if(logPath != null && logPattern != null)
                {
                    logPath = logPath.replace("\\", "/");
                    ShipsLog.kernel.asDebug("remoteEventLogger.setLogger() - " + logger.getName() + " - " + "[logPath=" + logPath + "]");
                    ShipsLog.kernel.asDebug("remoteEventLogger.setLogger() - " + logger.getName() + " - " + "[logPattern=" + logPattern + "]");
                    PatternLayout layout = new PatternLayout();
                    layout.setConversionPattern(logPattern);
                    layout.activateOptions();
                    DailyRollingFileAppender appender = new DailyRollingFileAppender();
                    appender.setName(logger.getName());
                    appender.setFile(logPath);
                    // Rolls the file daily, renaming the old one with a "." and the day appended.
                    appender.setDatePattern("'.'yyyy-MM-dd");
                    appender.setAppend(true);
                    appender.setLayout(layout);
                    appender.activateOptions();
                    // The new appender is built and opened before the old ones are removed.
                    logger.removeAllAppenders();
                    logger.addAppender(appender);
                    logger.setAdditivity(false); // stops events from also going to the parent loggers' appenders
                }
                // The level is applied even when no file appender was set up. log4j turns an
                // unrecognised name into DEBUG.
                String level = SystemProperties.getInstance().getValue("remoteEvent.logging.level");
                if(level != null)
                {
                    ShipsLog.kernel.asDebug("remoteEventLogger.setLogger() - " + logger.getName() + " - level [" + level + "]");
                    logger.setLevel(Level.toLevel(level));
                }
            }            
        }
        catch (Exception e)
        {
            // Errors are logged and swallowed, and the logger stays stored even if setup failed
            // partway.
            ShipsLog.out.asError(e);
        }
    }
}
