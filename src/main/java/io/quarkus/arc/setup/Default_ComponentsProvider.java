/*
 * Assembles the beans the container can resolve and returns them in one Components value. Plain
 * classes become singleton or request-scoped beans that InjectedBean builds by reflection. Two
 * more beans come from producer methods of those classes, and one wraps a static config value. The
 * synthetic beans get their instances from suppliers that startup tasks record in
 * ArcRecorder.supplierMap. No instance is made here: each factory runs only when a context first
 * asks for the bean, so suppliers and config need only exist by the first lookup.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.jackson.runtime.ObjectMapperProducer;
import io.quarkus.mongodb.runtime.MongoClients;
import io.quarkus.mongodb.runtime.MongodbConfig;
import io.quarkus.oidc.runtime.DefaultTenantConfigResolver;
import io.quarkus.oidc.runtime.DefaultTokenStateManager;
import io.quarkus.oidc.runtime.OidcAuthenticationMechanism;
import io.quarkus.oidc.runtime.OidcIdentityProvider;
import io.quarkus.rest.client.reactive.jackson.runtime.serialisers.ClientJacksonMessageBodyWriter;
import io.quarkus.resteasy.reactive.jackson.runtime.serialisers.JacksonBasicMessageBodyReader;
import io.quarkus.runtime.generated.Config;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.runtime.IdentityProviderManagerCreator;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.health.AsyncHealthCheckFactory;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.registry.LivenessHealthRegistry;
import io.smallrye.health.registry.ReadinessHealthRegistry;
import io.smallrye.health.registry.StartupHealthRegistry;
import io.smallrye.health.registry.WellnessHealthRegistry;
import io.smallrye.metrics.MetricsRequestHandler;
import io.smallrye.mutiny.Uni;
import io.vertx.ext.web.RoutingContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer;

/**
 * Hands the container, through META-INF/services, the beans that the startup tasks and their
 * handlers look up.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /** The synthetic bean identifiers that the two SyntheticBeansProcessor tasks fill. */
    private static final String[] SYNTHETIC = {
            "io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
            "io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_quarkus_smallrye_graphql_client_runtime_GraphQLClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",
            "java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707",
            "io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
            "io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
            "com_mongodb_client_MongoClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb",
            "io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c",
    };

    @Override
    public Components getComponents() {
        List<InjectableBean<?>> beans = new ArrayList<>();
        // Each class becomes a bean whose types are the class with all its superclasses and
        // interfaces. It is request-scoped if the class carries @RequestScoped and a singleton
        // otherwise, and it is built through its @Inject or only constructor.
        for (Class<?> type : new Class<?>[] { PathMatchingHttpSecurityPolicy.class, MongoClients.class,
                HttpAuthenticator.class, HttpAuthorizer.class, IdentityProviderManagerCreator.class,
                AuthorizationController.class, SmallRyeHealthReporter.class, AsyncHealthCheckFactory.class,
                LivenessHealthRegistry.class, ReadinessHealthRegistry.class, WellnessHealthRegistry.class,
                StartupHealthRegistry.class, MetricsRequestHandler.class, ObjectMapperProducer.class,
                ClientJacksonMessageBodyWriter.class, JacksonBasicMessageBodyReader.class,
                DefaultTokenStateManager.class, DefaultTenantConfigResolver.class, OidcAuthenticationMechanism.class,
                OidcIdentityProvider.class, ReactiveGraphqlRouterProducer.class }) {
            beans.add(InjectedBean.of(type));
        }
        try {
            // The producer is invoked on the container's IdentityProviderManagerCreator bean,
            // which the loop above registers; without that class bean, producing ipm would fail at
            // lookup.
            beans.add(InjectedBean.produced(IdentityProviderManagerCreator.class.getMethod("ipm")));
            // getMethod matches only a public method with exactly these parameter types, in this
            // order; both parameters are then resolved as injection points.
            beans.add(InjectedBean.produced(ObjectMapperProducer.class.getMethod("objectMapper",
                    javax.enterprise.inject.Instance.class, io.quarkus.jackson.runtime.JacksonConfigSupport.class)));
        } catch (NoSuchMethodException e) {
            // A missing producer method stops the whole provider instead of leaving those beans
            // out.
            throw new IllegalStateException(e);
        }
        // No annotations are passed, so this bean is a singleton qualified by Any and Default, and
        // the lambda reads Config.MongodbConfig only when the bean is first created.
        beans.add(InjectedBean.supplied(MongodbConfig.class, () -> Config.MongodbConfig));
        // The type is the text before the last underscore, with underscores turned into dots. For
        // the first entry, cutting at the last underscore keeps the nested name with its dollar
        // sign, which Class.forName loads as
        // io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext.
        for (String identifier : SYNTHETIC) {
            // The class is loaded here, so an unknown type fails getComponents at once, while the
            // supplierMap entry is read only at creation and must be present by then.
            beans.add(InjectedBean.synthetic(identifier));
        }
        // This one anonymous subclass is handed out as the bean's reference; its supplier fetches
        // the instance of the active request context or throws ContextNotActiveException, so a
        // singleton holding it still reaches per-request state.
        beans.add(InjectedBean.requestScoped(CurrentVertxRequest.class, request -> new CurrentVertxRequest() {
            @Override
            public RoutingContext getCurrent() {
                // Each call repeats the lookup, so the same proxy reads a different RoutingContext
                // in each request and fails outside one.
                return request.get().getCurrent();
            }

            @Override
            public CurrentVertxRequest setCurrent(RoutingContext current) {
                return request.get().setCurrent(current);
            }

            @Override
            public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
                return request.get().setCurrent(current, otherHttpContextObject);
            }

            @Override
            public Object getOtherHttpContextObject() {
                return request.get().getOtherHttpContextObject();
            }

            @Override
            public void setOtherHttpContextObject(Object otherHttpContextObject) {
                request.get().setOtherHttpContextObject(otherHttpContextObject);
            }
        }));
        // Same delegation as for CurrentVertxRequest: each of the four methods forwards to the
        // instance of the current request.
        beans.add(InjectedBean.requestScoped(SecurityIdentityAssociation.class, association -> new SecurityIdentityAssociation() {
            @Override
            public void setIdentity(SecurityIdentity identity) {
                association.get().setIdentity(identity);
            }

            @Override
            public void setIdentity(Uni<SecurityIdentity> identity) {
                association.get().setIdentity(identity);
            }

            @Override
            public Uni<SecurityIdentity> getDeferredIdentity() {
                return association.get().getDeferredIdentity();
            }

            @Override
            public SecurityIdentity getIdentity() {
                return association.get().getIdentity();
            }
        }));
        // Only beans are supplied; the other two collections and the map are passed empty.
        return new Components(beans, Collections.emptyList(), Collections.emptyList(), Collections.emptyMap());
    }
}
