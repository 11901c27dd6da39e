/*
 * Startup task that registers two route functions for the same path, /graphql. For each route it
 * creates a handler from a class name and stores it in the context. It then builds a RouteMatcher
 * with empty produces, consumes and methods arrays and an order value, and pairs that matcher with
 * the handler read from proxykey63. The created handlers are stored under proxykey119 and
 * proxykey122, and the route functions under proxykey121 and proxykey123.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ReactiveRoutesProcessor$addAdditionalRoutes1263278936 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ReactiveRoutesProcessor.addAdditionalRoutes");
        // Eleven slots: 0 is the recorder, 1 to 5 belong to the first route and 6 to 10 to the
        // second.
        deploy_0(context, new Object[11]);
    }
    public void deploy_0(StartupContext context, Object[] methodContext) {
        methodContext[0] = new io.quarkus.vertx.web.runtime.VertxWebRecorder();
        io.quarkus.vertx.web.runtime.VertxWebRecorder recorder = ((io.quarkus.vertx.web.runtime.VertxWebRecorder)methodContext[0]);
        context.putValue("proxykey119", ((io.quarkus.vertx.web.runtime.VertxWebRecorder)recorder).createHandler("org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_apolloWSHandler_3cc71fae961a9a12f769f79a30d514bb38e4ac54"));
        // Slot 1 becomes the methods array, slot 2 the produces array and slot 3 the consumes
        // array.
        methodContext[1] = new java.lang.String[0];
        methodContext[2] = new java.lang.String[0];
        methodContext[3] = new java.lang.String[0];
        java.lang.String[] apolloProduces = (java.lang.String[])methodContext[2];
        java.lang.String[] apolloConsumes = (java.lang.String[])methodContext[3];
        java.lang.String[] apolloMethods = (java.lang.String[])methodContext[1];
        // The two matchers share the path /graphql and differ in their order value, 1 here and 2
        // for the second route.
        Integer apolloOrder = 1;
        // The second constructor argument is null, and all three string arrays are empty.
        methodContext[4] = new io.quarkus.vertx.web.runtime.RouteMatcher("/graphql", null, apolloProduces, apolloConsumes, apolloMethods, apolloOrder);
        methodContext[5] = ((io.quarkus.vertx.web.runtime.RouteMatcher)methodContext[4]);
        io.quarkus.vertx.web.runtime.RouteMatcher apolloMatcher = ((io.quarkus.vertx.web.runtime.RouteMatcher)methodContext[5]);
        // The route function's handler comes from proxykey63, which an earlier task must have
        // stored.
        io.vertx.core.Handler apolloHandler = ((io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>)context.getValue("proxykey63"));
        context.putValue("proxykey121", ((io.quarkus.vertx.web.runtime.VertxWebRecorder)methodContext[0]).createRouteFunction(((io.quarkus.vertx.web.runtime.RouteMatcher)apolloMatcher), ((io.vertx.core.Handler)apolloHandler)));
        context.putValue("proxykey122", ((io.quarkus.vertx.web.runtime.VertxWebRecorder)methodContext[0]).createHandler("org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_graphQLHandler_034cb31bd975343875f35d49853f5fa273e4711e"));
        // The second route repeats the steps: methods in slot 6, produces in slot 7, consumes in
        // slot 8, and the matcher in slots 9 and 10.
        methodContext[6] = new java.lang.String[0];
        methodContext[7] = new java.lang.String[0];
        methodContext[8] = new java.lang.String[0];
        java.lang.String[] graphQLProduces = (java.lang.String[])methodContext[7];
        java.lang.String[] graphQLConsumes = (java.lang.String[])methodContext[8];
        java.lang.String[] graphQLMethods = (java.lang.String[])methodContext[6];
        Integer graphQLOrder = 2;
        methodContext[9] = new io.quarkus.vertx.web.runtime.RouteMatcher("/graphql", null, graphQLProduces, graphQLConsumes, graphQLMethods, graphQLOrder);
        methodContext[10] = ((io.quarkus.vertx.web.runtime.RouteMatcher)methodContext[9]);
        io.quarkus.vertx.web.runtime.RouteMatcher graphQLMatcher = ((io.quarkus.vertx.web.runtime.RouteMatcher)methodContext[10]);
        // This reads the same proxykey63 handler that the first route uses.
        io.vertx.core.Handler graphQLHandler = ((io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>)context.getValue("proxykey63"));
        context.putValue("proxykey123", ((io.quarkus.vertx.web.runtime.VertxWebRecorder)methodContext[0]).createRouteFunction(((io.quarkus.vertx.web.runtime.RouteMatcher)graphQLMatcher), ((io.vertx.core.Handler)graphQLHandler)));
    }
}
