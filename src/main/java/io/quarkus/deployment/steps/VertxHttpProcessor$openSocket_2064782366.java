/*
 * Starts the HTTP server by calling VertxHttpRecorder.startServer with the Vert.x supplier under
 * proxykey55, the shared ShutdownContext, both HTTP configs, the supplier under proxykey29 and a
 * one-element list holding "graphql-ws". Any Throwable from that call, checked or not, leaves
 * deploy_0 unchanged through rethrow, even though the method declares no checked exceptions.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        Object[] vars = new Object[5];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        try {
            os[1] = Config.HttpBuildTimeConfig;
            os[2] = Config.HttpConfiguration;
            // Capacity 1 matches the single protocol name added next.
            os[3] = new ArrayList(1);
            ((Collection)os[3]).add("graphql-ws");
            os[4] = os[3];
            os[0] = new VertxHttpRecorder();
            ((VertxHttpRecorder)os[0]).startServer((Supplier)context.getValue("proxykey55"), (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), (HttpBuildTimeConfig)os[1], (HttpConfiguration)os[2], LaunchMode.NORMAL, false, true, (Supplier)context.getValue("proxykey29"), (List)os[4], false);
        }
        catch (Throwable undeclared) {
            // rethrow never returns normally; writing it as a throw only lets the catch block end
            // in a throw statement.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so this unchecked cast lets the
        // original exception object be thrown as is.
        throw (T) thrown;
    }
}
