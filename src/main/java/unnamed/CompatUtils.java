/*
 * Static wrappers over newer platform APIs: edge effects, display cutouts, mock locations,
 * notification actions and view translation. The edge-effect helpers catch any Throwable and fall
 * back to an older constructor or method, or to zero. Both translation helpers cast an id to int,
 * look it up in viewNode.entries() and handle only entries whose data is non-null.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Path;
import android.location.Location;
import android.util.LongSparseArray;
import android.view.DisplayCutout;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;
import android.widget.EdgeEffect;

import java.util.List;
import java.util.function.Consumer;

public abstract class CompatUtils {

  /**
   * Tries the two-argument constructor with null attributes first; any Throwable falls back to the
   * one-argument form.
   */
  public static EdgeEffect createEdgeEffect(Context context) {
    try {
      return new EdgeEffect(context, null);
    } catch (Throwable ignored) {}
    //noinspection deprecation
    return new EdgeEffect(context);
  }

  public static void applyTranslationResponses(
      ViewNode viewNode, LongSparseArray<ViewTranslationResponse> response) {
    // Walks the response by index; each key is a virtual id whose translated text goes to that
    // entry's ON_TEXT callback.
    int size = response.size();
    for (int i = 0; i < size; i++) {
      long virtualId = response.keyAt(i);
      ViewTranslationResponse viewTranslationResponse = response.get(virtualId);
      if (viewTranslationResponse != null) {
        TranslationResponseValue translation =
            TranslationResponses.extractValue(viewTranslationResponse);
        if (translation != null) {
          CharSequence translatedText = translation.getText();
          if (translatedText != null) {
            // The cast keeps only the low 32 bits, so ids that differ only above bit 31 look up
            // the same int key.
            TranslationEntry entry = (TranslationEntry) viewNode.entries().get((int) virtualId);
            TranslationData data = entry != null ? entry.data : null;
            // A missing entry, data, action or callback anywhere in this chain skips the id
            // without error.
            if (data != null) {
              TranslationProperties properties = data.properties;
              Object value = properties.values.get(CallbackKeys.ON_TEXT);
              if (value == null) {
                value = null;
              }
              TranslationAction action = (TranslationAction) value;
              if (action != null) {
                OneArgFunction onText = (OneArgFunction) action.callback;
                if (onText != null) {
                  Boolean handled = (Boolean) onText.invoke(new TextPart(translatedText.toString()));
                }
              }
            }
          }
        }
      }
    }
  }

  public static Path getCutoutPath(DisplayCutout displayCutout) {
    return displayCutout.getCutoutPath();
  }

  public static float getEdgeDistance(EdgeEffect edgeEffect) {
    try {
      // Returns 0 whenever getDistance throws.
      return edgeEffect.getDistance();
    } catch (Throwable ignored) {}
    return 0f;
  }

  public static boolean isLocationMock(Location location) {
    return location.isMock();
  }

  public static void buildTranslationRequests(ViewNode viewNode, long[] ids, Consumer<ViewTranslationRequest> builder) {
    for (long id : ids) {
      TranslationEntry entry = (TranslationEntry) viewNode.entries().get((int) id);
      TranslationData data = entry != null ? entry.data : null;
      if (data != null) {
        // Every request carries the autofill id of the node's view and is told apart by data.id.
        AutofillId autofillId = viewNode.view.getAutofillId();
        ViewTranslationRequest.Builder request =
            new ViewTranslationRequest.Builder(autofillId, data.id);
        TranslationProperties properties = data.properties;
        Object value = properties.values.get(ListKeys.LIST_VALUE);
        if (value == null) {
          value = null;
        }
        List<CharSequence> list = (List<CharSequence>) value;
        if (list != null) {
          // The list items are joined with newlines into one text value stored under
          // "android:text"; an id with no list value yields no request.
          String text = ListJoiner.join(list, "\n", null, 62);
          request.setValue(
              "android:text", TranslationRequestValue.forText(new TextPart(text)));
          builder.accept(request.build());
        }
      }
    }
  }

  public static float onPullDistanceSafe(EdgeEffect effect, float deltaDistance, float displacement) {
    try {
      // When onPullDistance throws, onPull is called instead and 0 is reported as the consumed
      // distance.
      return effect.onPullDistance(deltaDistance, displacement);
    } catch (Throwable ignored) {}
    effect.onPull(deltaDistance, displacement);
    return 0f;
  }

  public static void setAuthenticationNotRequired(Notification.Action.Builder builder) {
    builder.setAuthenticationRequired(false);
  }
}
