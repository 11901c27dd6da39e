/*
 * Registers the container lifecycle events for the normal launch mode, tied to the shared shutdown
 * context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class LifecycleEventsBuildStep$startupEvent1144526294 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LifecycleEventsBuildStep.startupEvent");
        // One slot, for the recorder; the shutdown context is read straight from the startup
        // context under its class name.
        Object[] vars = new Object[1];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new ArcRecorder();
        // Fires StartupEvent now and ShutdownEvent when the shutdown context closes.
        ((ArcRecorder)os[0]).handleLifecycleEvents((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), LaunchMode.NORMAL, false);
    }
}
