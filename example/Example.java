import com.soltedex.synergy.comm.logger.Config;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * Example caller: sets up a logger from the -D settings and logs a few events at several levels.
 */
public class Example
{
    public static void main(String[] args)
    {
        BasicConfigurator.configure();
        Logger logger = Logger.getLogger("remoteEvent");
        Config.setLogger(logger);
        logger.debug("debug event");
        logger.info("info event");
        logger.warn("warn event");
        logger.error("error event");
    }
}
