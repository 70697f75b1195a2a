/*
 * Launches a text input session only when the node's composition locals hold nothing under
 * sessionKey.
 */
package unnamed

val sessionKey = ModeAwareFactory(ComposeApplier.DEFAULT, 1)

suspend fun establishTextInputSession(node: TextInputNode, options: SessionOptions) {
    // An unattached node throws IllegalStateException before any lookup.
    check(node.delegate.isAttached) { "establishTextInputSession called from an unattached node" }
    val self = NodeAccess.requireInputTarget(node)
    val locals = NodeAccess.requireHost(node).compositionLocals as LocalMap
    if (LocalMaps.read(locals, sessionKey) === null) {
        launchInputSession(self, options)
    } else {
        SessionUtil.onSessionPresent()
    }
}

suspend fun launchInputSession(self: InputTarget, options: SuspendBlock) = (self as ViewOwner).runTextInputSession(options)
