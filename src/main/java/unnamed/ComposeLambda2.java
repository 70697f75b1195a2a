/*
 * Packs one composable call and its captured arguments into a Function2, so the call can be run
 * later with a composer and a flags value. A constructor fixes kind and the three captured
 * objects. invoke switches on kind, casts slot, value and composer to the types that branch needs,
 * and forwards them together with composerArg. Most branches pass changed through
 * Dispatcher2.updateFlags and return Unit, while kind 8 and the default branch return whatever the
 * called function returns.
 */
package unnamed;

import com.norbedor.android.ui.components.views.inputs.PrimaryDropDownMenuKt;
import com.norbedor.android.ui.models.TransferDetails;
import com.norbedor.android.ui.paymentchannels.transfer.BankTransferProvider;
import com.norbedor.android.ui.paymentchannels.transfer.accountdetails.TransferAccountDetailsUiKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ComposeLambda2
        implements Function2 {

    /**
     * Selects the branch in invoke. The first constructor fixes it at 2 and the third at 5, while
     * the second takes it from the caller.
     */
    public final byte kind;

    /**
     * Flags captured at construction; most branches OR in 1 before passing them through
     * Dispatcher2.updateFlags.
     */
    public final int changed;

    /**
     * Typed as Object because each kind casts it differently: ComposeState, Function0 or Callback2
     * in most branches, and BankTransferProvider in the default one.
     */
    public final Object composer;
    public final Object slot;

    public final Object value;

    /**
     * Fixes kind 2, where composer is itself the receiver whose render gets slot and value.
     */
    public ComposeLambda2(
            final ComposeState composer,
            final Object slot,
            final Object value,
            final int changed) {

        this.kind = 2;

        this.composer = composer;
        this.slot = slot;
        this.value = value;

        this.changed = changed;
    }

    /**
     * General form for the other kinds. The caller must pick a kind whose casts in invoke match
     * the objects passed, or invoke fails with ClassCastException.
     */
    public ComposeLambda2(
            final byte kind,
            final int changed,
            final Object slot,
            final Object value,
            final Object composer) {

        this.kind = kind;

        this.slot = slot;
        this.value = value;
        this.composer = composer;

        this.changed = changed;
    }

    public ComposeLambda2(
            final ComposeColumnState slot,
            final Object value,
            final int changed,
            final Object composer,
            final int ignoredFlags) {

        this.kind = 5;

        this.slot = slot;
        this.value = value;
        this.composer = composer;

        this.changed = changed;
    }


    /**
     * flagsArg is read only by kind 8 and the default branch, which unbox it as an Integer, so a
     * null or non-Integer value throws there.
     */
    @Override
    public final Object invoke(
            final Object composerArg,
            final Object flagsArg) {

        // kind selects the composable this lambda forwards to
        switch (this.kind) {

            case 0:

                Dispatcher2.render((ComposeAnimState) this.slot, (oa) this.value, (ComposeState) this.composer, (np0) composerArg, Dispatcher2.updateFlags(this.changed | 1));

                break;

            case 1:

                FilterContent.render((ChainedFilter) this.slot, (StateHolderBase) this.value, (ComposeState) this.composer, (np0) composerArg, Dispatcher2.updateFlags(this.changed | 1));

                break;

            case 2:

                ((ComposeState) this.composer).render(this.slot, this.value, (np0) composerArg, Dispatcher2.updateFlags(this.changed) | 1);

                break;

            case 3:

                StoreContent.render((bw0) this.slot, (ChainedFilter) this.value, (ComposeState) this.composer, (np0) composerArg, Dispatcher2.updateFlags(this.changed | 1));

                break;

            case 4:

                LazyContent.render((ComposeLazyState) this.slot, (ComposeLazyItems) this.value, (Function0) this.composer, (np0) composerArg, Dispatcher2.updateFlags(this.changed | 1));

                break;

            // Kind 5 passes changed as its own argument and gives updateFlags only the constant 1.
            case 5:

                ColumnContent.render((ComposeColumnState) this.slot, this.value, this.changed, this.composer, (np0) composerArg, Dispatcher2.updateFlags(1));

                break;

            case 6:

                ((ComposeText) this.slot).render(this.value, (ComposeState) this.composer, (np0) composerArg, Dispatcher2.updateFlags(this.changed | 1));

                break;

            case 7:

                IconContent.render((LifecycleHost2) this.slot, (ComposeIconData) this.value, (Callback2) this.composer, (np0) composerArg, Dispatcher2.updateFlags(this.changed | 1));

                break;

            // Returns the called function's result instead of Unit, passing changed unmodified and
            // flagsArg unboxed to an int.
            case 8:

                return PrimaryDropDownMenuKt.o((Integer) this.slot, (List) this.value, (Callback2) this.composer, this.changed, (np0) composerArg, ((Integer) flagsArg).intValue());

            case 9:

                ((CacheMap) this.slot).render(this.value, (ComposeState) this.composer, (np0) composerArg, Dispatcher2.updateFlags(this.changed | 1));

                break;

            case 10:

                ((ComposeArrayHolder) this.slot).render((Object[]) this.value, (Callback2) this.composer, (np0) composerArg, Dispatcher2.updateFlags(this.changed | 1));

                break;

            // Every kind outside 0 to 10 lands here and, like kind 8, returns the callee's result
            // with changed unmodified and flagsArg unboxed.
            default:

                return TransferAccountDetailsUiKt.f((TransferDetails) this.slot, (String) this.value, (BankTransferProvider) this.composer, this.changed, (np0) composerArg, ((Integer) flagsArg).intValue());
        }

        // Kinds that only render return Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
