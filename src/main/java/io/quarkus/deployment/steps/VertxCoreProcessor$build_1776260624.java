/*
 * Configures the core Vert.x instance and publishes three results in the startup context. The
 * configureVertx result goes under proxykey55, which the router, HTTP server and Vert.x steps read
 * as a Supplier. The mainSupplier and bossSupplier results go under proxykey58 and proxykey59,
 * which the runtime synthetic bean map binds to its two EventLoopGroup identifiers. proxykey51
 * from the executor setup step must be present first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        Object[] vars = new Object[4];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = Config.VertxConfiguration;
        // An empty list is passed as configureVertx's List argument; os[3] refers to the same
        // list, not a copy.
        os[2] = new ArrayList();
        os[3] = os[2];
        os[0] = new VertxCoreRecorder();
        context.putValue("proxykey55",
        ((VertxCoreRecorder)os[0]).configureVertx((VertxConfiguration)os[1], LaunchMode.NORMAL, (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), (List)os[3], (ExecutorService)context.getValue("proxykey51")));
        context.putValue("proxykey58",
        ((VertxCoreRecorder)os[0]).mainSupplier());
        context.putValue("proxykey59",
        ((VertxCoreRecorder)os[0]).bossSupplier());
    }
}
