/*
 * Resumption state for PublicationsAdapter.resolveVideoUrl: it keeps the adapter, a publication
 * slot, the resumed value and a label, and invokeSuspend re-enters resolveVideoUrl with a null
 * argument and this continuation after setting the sign bit of label.
 */
package unnamed;

import com.valdera.zero.model.BasePublication;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.valdera.zero.controller.PublicationsAdapter;

public final class ResolveVideoUrlContinuation extends ContinuationImpl {
    public final PublicationsAdapter adapter;
    public BasePublication post;
    public Object result;
    public int label;

    public ResolveVideoUrlContinuation(PublicationsAdapter publicationsAdapter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        adapter = publicationsAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return adapter.resolveVideoUrl(null, this);
    }
}
