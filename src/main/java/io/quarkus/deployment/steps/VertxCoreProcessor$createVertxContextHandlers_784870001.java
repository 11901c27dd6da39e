/*
 * Creates the Vert.x execution context handler and stores it in the startup context for the
 * executor setup.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxContextHandlers_784870001 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // Names the running step in the shared startup context before any recorder call.
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        // One slot, holding the recorder that builds the handler.
        Object[] vars = new Object[1];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new VertxCoreRecorder();
        // The context handler stored under proxykey37 is read by createExecutor.
        context.putValue("proxykey37",
        ((VertxCoreRecorder)os[0]).executionContextHandler());
    }
}
