/*
 * Creates the executor through ExecutorRecorder.setupRunTime and stores the result under
 * proxykey51, where the core Vert.x step and the router finalization step read it back as an
 * ExecutorService and an Executor.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor_1937095500 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        Object[] vars = new Object[2];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = Config.ThreadPoolConfig;
        os[0] = new ExecutorRecorder();
        // Launch mode is fixed at NORMAL, and the thread factory and context handler are read from
        // proxykey33 and proxykey37 alongside the shared ShutdownContext, so those keys must be
        // set before this task runs.
        context.putValue("proxykey51",
        ((ExecutorRecorder)os[0]).setupRunTime((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), (ThreadPoolConfig)os[1], LaunchMode.NORMAL, (ThreadFactory)context.getValue("proxykey33"), (ContextHandler)context.getValue("proxykey37")));
    }
}
