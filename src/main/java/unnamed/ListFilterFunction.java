package unnamed;

import com.valdera.zero.model.FirebaseVideoClip;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The live-stream test of the Videos lists: a clip whose MP4 URL starts with the "LIVE_STREAM:"
 * marker. Kind 0 picks the live clips out of the long list, kind 1 is the short list's sort key
 * (false sorts first, as ConverterFunction 29 does for the long list) and kind 2 picks the live
 * clips out of the short list.
 */
public final class ListFilterFunction implements Function1 {
    public final byte kind;

    public ListFilterFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        FirebaseVideoClip clip = (FirebaseVideoClip) obj;
        clip.getClass();
        return Boolean.valueOf(StringsKt.startsWith(clip.getVideoMP4URL(), "LIVE_STREAM:", false));
    }
}
