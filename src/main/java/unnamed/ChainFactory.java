/*
 * Builds an outbound stream for one method call from its metadata, settings and tracers.
 */
package unnamed;

public interface ChainFactory extends ScopeSource {
    OutboundStream create(MethodSpec method, nq3 metadata, CallSettings settings, w31[] tracers);
}
