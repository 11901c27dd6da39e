/*
 * Gives the shutdown recorder its listeners and the shutdown config; the list holds only the value
 * found under proxykey139.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown24485890 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        // Slot 0 holds the recorder, 1 the list, 2 its alias and 3 the config.
        Object[] vars = new Object[4];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // The one listener is the graceful shutdown filter stored under proxykey139 by
        // finalizeRouter, which must run first.
        os[1] = new ArrayList(1);
        ((Collection)os[1]).add(context.getValue("proxykey139"));
        // os[2] is the same list, not a copy.
        os[2] = os[1];
        // Read from the static Config holder when the task runs.
        os[3] = Config.ShutdownConfig;
        os[0] = new ShutdownRecorder();
        ((ShutdownRecorder)os[0]).setListeners((List)os[2], (ShutdownConfig)os[3]);
    }
}
