package com.gtnet.common.util.logging;

import org.apache.log4j.Logger;

/**
 * Stand-in for the outside common library's log channels, written from Config's calls: each
 * channel writes through the log4j logger named after it.
 */
public class ShipsLog
{
    public static final ShipsLog kernel = new ShipsLog("kernel");
    public static final ShipsLog out = new ShipsLog("out");

    private final Logger logger;

    private ShipsLog(String name)
    {
        logger = Logger.getLogger(name);
    }

    /**
     * Writes the message at debug level.
     */
    public void asDebug(String message)
    {
        logger.debug(message);
    }

    /**
     * Writes the error at error level, with its stack trace.
     */
    public void asError(Throwable error)
    {
        logger.error(error.getMessage(), error);
    }
}
