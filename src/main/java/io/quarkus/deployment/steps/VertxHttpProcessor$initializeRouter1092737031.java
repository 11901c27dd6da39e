/*
 * Registers HTTP routes on two routers. It first builds a router from the Vert.x supplier under
 * proxykey55 and stores it as proxykey137. It then adds six blocking health routes to it: /health
 * and its live, ready, group, well and started subpaths. Between those and two blocking metrics
 * routes, it adds two non-blocking routes to the main router under proxykey65, whose matchers and
 * handlers come from context keys. The finalize step later passes proxykey137 to
 * mountFrameworkRouter with the prefix "/q/".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // The 29 slots cover the recorder, four slots per health route and two per metrics route:
        // 1 + 6×4 + 2×2 = 29.
        Object[] vars = new Object[29];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new VertxHttpRecorder();
        // This must come before every addRoute call that targets proxykey137, since each of those
        // calls reads the router back from the context.
        context.putValue("proxykey137",
        ((VertxHttpRecorder)os[0]).initializeRouter((Supplier)context.getValue("proxykey55")));
        // Each route pairs a BasicRoute, passed as the Function argument, with a new handler
        // instance; duplicate slots such as os[2] and os[4] hold the same objects under a second
        // index.
        os[1] = new BasicRoute();
        ((BasicRoute)os[1]).setPath("/health");
        os[2] = os[1];
        os[3] = new SmallRyeHealthHandler();
        os[4] = os[3];
        ((VertxHttpRecorder)os[0]).addRoute((RuntimeValue)context.getValue("proxykey137"), ((Function)os[2]), ((Handler)os[4]), HandlerType.BLOCKING);
        os[5] = new BasicRoute();
        ((BasicRoute)os[5]).setPath("/health/live");
        os[6] = os[5];
        os[7] = new SmallRyeLivenessHandler();
        os[8] = os[7];
        ((VertxHttpRecorder)os[0]).addRoute((RuntimeValue)context.getValue("proxykey137"), ((Function)os[6]), ((Handler)os[8]), HandlerType.BLOCKING);
        os[9] = new BasicRoute();
        ((BasicRoute)os[9]).setPath("/health/ready");
        os[10] = os[9];
        os[11] = new SmallRyeReadinessHandler();
        os[12] = os[11];
        ((VertxHttpRecorder)os[0]).addRoute((RuntimeValue)context.getValue("proxykey137"), ((Function)os[10]), ((Handler)os[12]), HandlerType.BLOCKING);
        os[13] = new BasicRoute();
        ((BasicRoute)os[13]).setPath("/health/group");
        os[14] = os[13];
        os[15] = new SmallRyeHealthGroupHandler();
        os[16] = os[15];
        ((VertxHttpRecorder)os[0]).addRoute((RuntimeValue)context.getValue("proxykey137"), ((Function)os[14]), ((Handler)os[16]), HandlerType.BLOCKING);
        os[17] = new BasicRoute();
        ((BasicRoute)os[17]).setPath("/health/well");
        os[18] = os[17];
        os[19] = new SmallRyeWellnessHandler();
        os[20] = os[19];
        ((VertxHttpRecorder)os[0]).addRoute((RuntimeValue)context.getValue("proxykey137"), ((Function)os[18]), ((Handler)os[20]), HandlerType.BLOCKING);
        os[21] = new BasicRoute();
        ((BasicRoute)os[21]).setPath("/health/started");
        os[22] = os[21];
        os[23] = new SmallRyeStartupHandler();
        os[24] = os[23];
        ((VertxHttpRecorder)os[0]).addRoute((RuntimeValue)context.getValue("proxykey137"), ((Function)os[22]), ((Handler)os[24]), HandlerType.BLOCKING);
        ((VertxHttpRecorder)os[0]).addRoute((RuntimeValue)context.getValue("proxykey65"), (Function)context.getValue("proxykey121"), (Handler)context.getValue("proxykey119"), HandlerType.NORMAL);
        ((VertxHttpRecorder)os[0]).addRoute((RuntimeValue)context.getValue("proxykey65"), (Function)context.getValue("proxykey123"), (Handler)context.getValue("proxykey122"), HandlerType.NORMAL);
        os[25] = new BasicRoute();
        ((BasicRoute)os[25]).setPath("/metrics/*");
        os[26] = os[25];
        ((VertxHttpRecorder)os[0]).addRoute((RuntimeValue)context.getValue("proxykey137"), ((Function)os[26]), ((Handler)context.getValue("proxykey132")), HandlerType.BLOCKING);
        os[27] = new BasicRoute();
        ((BasicRoute)os[27]).setPath("/metrics");
        os[28] = os[27];
        ((VertxHttpRecorder)os[0]).addRoute((RuntimeValue)context.getValue("proxykey137"), ((Function)os[28]), ((Handler)context.getValue("proxykey133")), HandlerType.BLOCKING);
    }
}
