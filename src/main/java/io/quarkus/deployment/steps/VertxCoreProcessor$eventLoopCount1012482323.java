/*
 * Derives the event loop thread count from the Vert.x configuration and stores it in the startup
 * context for the socket setup.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        // Slot 0 holds the recorder, slot 1 the configuration.
        Object[] vars = new Object[2];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // Read from the static Config holder when the task runs, so the count depends on that
        // value at that moment.
        os[1] = Config.VertxConfiguration;
        os[0] = new VertxCoreRecorder();
        // The io thread count stored under proxykey29 is read by openSocket.
        context.putValue("proxykey29",
        ((VertxCoreRecorder)os[0]).calculateEventLoopThreads((VertxConfiguration)os[1]));
    }
}
