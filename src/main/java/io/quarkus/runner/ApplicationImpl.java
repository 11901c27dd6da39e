/*
 * Starts the program in a fixed order: doStart sets the launch mode, creates the shared
 * StartupContext, reads the config through Config.readConfig and then deploys the tasks from
 * tasks() in list order into that one context, where later tasks find the values that earlier
 * tasks stored. A failure after the context exists sends logging to the console if nothing has
 * activated it yet, closes the context and rethrows the error wrapped. doStop closes the same
 * context.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ProfileManager;
import io.quarkus.runtime.generated.Config;

import java.util.logging.Handler;

import org.jboss.logmanager.handlers.ConsoleHandler;

/**
 * The application that Quarkus.run loads by name: it reads the config and runs every startup task,
 * each after the tasks that store the keys it reads; stopping closes the startup context, which
 * runs the shutdown tasks that the recorders registered.
 */
public class ApplicationImpl extends Application {

    /**
     * Set anew by each doStart and closed by doStop or by a failed start; it is public and static
     * so that other code, such as the tests, can read the values the tasks stored.
     */
    public static StartupContext STARTUP_CONTEXT;

    private static final String FEATURES = "cdi, jaxrs-client-reactive, mongodb-client, oidc, reactive-routes, "
            + "rest-client-reactive-jackson, security, smallrye-context-propagation, smallrye-graphql-client, "
            + "smallrye-health, smallrye-metrics, smallrye-reactive-messaging, vertx, vertx-web";

    public ApplicationImpl() {
        super(false);
    }

    /**
     * A new array of new task instances on each call, so a second start does not reuse old task
     * objects. The order is a dependency order: for example, VertxCoreProcessor$build comes before
     * the VertxHttpProcessor tasks, and openSocket is last, after initializeRouter and
     * finalizeRouter, so the port only opens once the routes are in place.
     */
    static StartupTask[] tasks() {
        return new StartupTask[] {
                new MongoClientProcessor$setupMetrics1473648737(),
                new MongoClientProcessor$build_148288322(),
                new SmallRyeReactiveMessagingProcessor$build_1403496486(),
                new JacksonProcessor$pushConfigurationBean290634148(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms_1840628556(),
                new ArcProcessor$generateResources_1025303321(),
                new SmallRyeMetricsProcessor$createRoute_1606649290(),
                new BannerProcessor$recordBanner_1279842229(),
                new LoggingResourceProcessor$setupLoggingRuntimeInit_133753238(),
                new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                new VertxCoreProcessor$createVertxContextHandlers_784870001(),
                new ThreadPoolSetup$createExecutor_1937095500(),
                new VertxCoreProcessor$build_1776260624(),
                new VertxCoreProcessor$eventLoopCount1012482323(),
                new VertxHttpProcessor$cors_1956812358(),
                new VertxHttpProcessor$bodyHandler1204734842(),
                new SmallRyeContextPropagationProcessor$build1300494616(),
                new VertxProcessor$build609260703(),
                new HttpSecurityProcessor$initBasicAuth_1881575400(),
                new OidcBuildStep$setup_635434700(),
                new OidcBuildStep$addDefaultCacheBean1770137752(),
                new MongoClientProcessor$generateClientBeans_1756432087(),
                new VertxHttpProcessor$preinitializeRouter_1141331088(),
                new SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames_126722486(),
                new SyntheticBeansProcessor$initRuntime_975230615(),
                new JaxrsClientReactiveProcessor$setupClientProxies_1043015507(),
                new ReactiveRoutesProcessor$addAdditionalRoutes1263278936(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new VertxHttpProcessor$finalizeRouter748574549(),
                new ShutdownListenerBuildStep$setupShutdown24485890(),
                new LifecycleEventsBuildStep$startupEvent1144526294(),
                new VertxHttpProcessor$openSocket_2064782366(),
        };
    }

    @Override
    protected void doStart(String[] args) {
        Timing.staticInitStarted(false);
        // Set before readConfig so that profile-specific properties are chosen for the normal
        // launch mode.
        ProfileManager.setLaunchMode(LaunchMode.NORMAL);
        STARTUP_CONTEXT = new StartupContext();
        STARTUP_CONTEXT.setCommandLineArguments(args);
        Timing.mainStarted();
        try {
            // Must run before the loop, because the tasks read the static roots that readConfig
            // fills.
            Config.readConfig();
            for (StartupTask task : tasks()) {
                task.deploy(STARTUP_CONTEXT);
            }
            Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.3.0.Final", FEATURES, ProfileManager.getActiveProfile(), false, false);
        } catch (Throwable t) {
            // A failure before logging is set up would otherwise stay in the delayed handler.
            if (!InitialConfigurator.DELAYED_HANDLER.isActivated()) {
                // Without a handler, the error logged below would stay buffered and never be
                // printed.
                InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { new ConsoleHandler() });
            }
            // Closing here runs the shutdown actions of the tasks that deployed before the
            // failure, so a partial start releases what it opened.
            STARTUP_CONTEXT.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "graphql-index";
    }
}
