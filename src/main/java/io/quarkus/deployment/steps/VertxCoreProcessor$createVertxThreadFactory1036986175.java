/*
 * Creates the Vert.x thread factory and stores it in the startup context for the executor setup.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        // One slot, holding the recorder.
        Object[] vars = new Object[1];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // The launch mode passed is always LaunchMode.NORMAL in this task.
        os[0] = new VertxCoreRecorder();
        // The thread factory stored under proxykey33 is read by createExecutor.
        context.putValue("proxykey33",
        ((VertxCoreRecorder)os[0]).createThreadFactory(LaunchMode.NORMAL));
    }
}
