/*
 * Completes HTTP routing in three steps. It creates a graceful shutdown handler and stores it
 * under proxykey139. It then calls mountFrameworkRouter with the router under proxykey137, the
 * main router under proxykey65 and the prefix "/q/". Finally it calls finalizeRouter with three
 * prioritized filters, the configs and both main routers. It depends on the router keys from the
 * preinitialize and initialize steps and on proxykey55 and proxykey51.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter748574549 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        Object[] vars = new Object[13];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new VertxHttpRecorder();
        // This is stored before finalizeRouter runs because one of that call's later arguments
        // reads it back from proxykey139 as a GracefulShutdownFilter.
        context.putValue("proxykey139",
        ((VertxHttpRecorder)os[0]).createGracefulShutdownHandler());
        ((VertxHttpRecorder)os[0]).mountFrameworkRouter((RuntimeValue)context.getValue("proxykey65"), (RuntimeValue)context.getValue("proxykey137"), "/q/");
        // Capacity 3 matches the three filters added below, in priority order 300, 200, then 100,
        // with handlers from proxykey31, proxykey41 and proxykey42.
        os[7] = new ArrayList(3);
        os[1] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter)os[1]).setHandler(((Handler)context.getValue("proxykey31")));
        ((Filters.SimpleFilter)os[1]).setPriority(300);
        os[2] = os[1];
        os[3] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter)os[3]).setHandler(((Handler)context.getValue("proxykey41")));
        ((Filters.SimpleFilter)os[3]).setPriority(200);
        os[4] = os[3];
        os[5] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter)os[5]).setHandler(((Handler)context.getValue("proxykey42")));
        ((Filters.SimpleFilter)os[5]).setPriority(100);
        os[6] = os[5];
        ((Collection)os[7]).add(os[2]);
        ((Collection)os[7]).add(os[4]);
        ((Collection)os[7]).add(os[6]);
        os[8] = os[7];
        os[9] = Config.LiveReloadConfig;
        // Besides this empty Optional, the call below passes the literals "/", NORMAL, false and
        // null directly rather than through slots.
        os[10] = Optional.empty();
        os[11] = Config.HttpConfiguration;
        os[12] = Config.ShutdownConfig;
        ((VertxHttpRecorder)os[0]).finalizeRouter((BeanContainer)context.getValue("proxykey127"), (Consumer)context.getValue("proxykey130"), (List)os[8], (Supplier)context.getValue("proxykey55"), (LiveReloadConfig)os[9], (Optional)os[10], (RuntimeValue)context.getValue("proxykey65"), (RuntimeValue)context.getValue("proxykey66"), "/", LaunchMode.NORMAL, false, null, (HttpConfiguration)os[11], (GracefulShutdownFilter)context.getValue("proxykey139"), (ShutdownConfig)os[12], (Executor)context.getValue("proxykey51"));
    }
}
