/*
 * Passes the Vert.x supplier under proxykey55 to VertxRecorder.configureVertx together with two
 * new empty maps, the NORMAL launch mode and the shared ShutdownContext, then stores the
 * forceStart result under proxykey99. The core Vert.x step must have stored proxykey55 first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        Object[] vars = new Object[5];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // Each map starts empty here, and os[2] and os[4] refer to the same maps, not copies.
        os[1] = new HashMap();
        os[2] = os[1];
        os[3] = new HashMap();
        os[4] = os[3];
        os[0] = new VertxRecorder();
        ((VertxRecorder)os[0]).configureVertx((Supplier)context.getValue("proxykey55"), (Map)os[2], LaunchMode.NORMAL, (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), (Map)os[4]);
        context.putValue("proxykey99",
        ((VertxRecorder)os[0]).forceStart((Supplier)context.getValue("proxykey55")));
    }
}
