/*
 * Startup task that initializes logging at run time. It gathers the log configuration, the log
 * build-time configuration and the console runtime configuration. It also builds three empty lists
 * for extra handlers, named handlers and formatters, and reads the banner supplier stored under
 * proxykey27. It then calls initializeLogging once, with web streaming off, null as the fifth
 * argument and launch mode NORMAL.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class LoggingResourceProcessor$setupLoggingRuntimeInit_133753238 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        // Ten slots: 0 is the recorder, 1 to 3 are the configurations, and 4 to 9 are the three
        // lists, each aliased in two slots.
        deploy_0(context, new Object[10]);
    }
    public void deploy_0(StartupContext context, Object[] methodContext) {
        methodContext[1] = Config.LogConfig;
        methodContext[2] = Config.LogBuildTimeConfig;
        methodContext[3] = Config.ConsoleRuntimeConfig;
        // Each list is new and stays empty, so initializeLogging receives no additional handlers,
        // named handlers or formatters from this task.
        methodContext[4] = new java.util.ArrayList();
        methodContext[5] = methodContext[4];
        methodContext[6] = new java.util.ArrayList();
        methodContext[7] = methodContext[6];
        methodContext[8] = new java.util.ArrayList();
        methodContext[9] = methodContext[8];
        methodContext[0] = new io.quarkus.runtime.logging.LoggingSetupRecorder();
        io.quarkus.runtime.logging.LogConfig logConfig = ((io.quarkus.runtime.logging.LogConfig)methodContext[1]);
        io.quarkus.runtime.logging.LogBuildTimeConfig buildTimeConfig = ((io.quarkus.runtime.logging.LogBuildTimeConfig)methodContext[2]);
        io.quarkus.runtime.console.ConsoleRuntimeConfig consoleConfig = ((io.quarkus.runtime.console.ConsoleRuntimeConfig)methodContext[3]);
        boolean enableWebStream = false;
        java.util.List additionalHandlers = (java.util.List)methodContext[5];
        java.util.List additionalNamedHandlers = (java.util.List)methodContext[7];
        java.util.List possibleFormatters = (java.util.List)methodContext[9];
        // The banner supplier has to be stored under proxykey27 by an earlier task, because this
        // step only reads it.
        io.quarkus.runtime.RuntimeValue bannerSupplier = (io.quarkus.runtime.RuntimeValue)context.getValue("proxykey27");
        // The launch mode is a constant NORMAL rather than a value read from the context.
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
        ((io.quarkus.runtime.logging.LoggingSetupRecorder)methodContext[0]).initializeLogging(logConfig, buildTimeConfig, consoleConfig, enableWebStream, null, additionalHandlers, additionalNamedHandlers, possibleFormatters, bannerSupplier, launchMode);
    }
}
