/*
 * Forwards a Long id to the edit text's onMentionClick callback, if one is set, and returns Unit;
 * both type values take the same path.
 */
package app.mention;

import com.telvilia.vgo.module.moment.widget.RichEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RichEditTextLongCallback implements Function1<Long, Unit> {

    public final int type;
    public final RichEditText editText;

    public RichEditTextLongCallback(RichEditText richEditText, int i) {
        this.type = i;
        this.editText = richEditText;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Long obj) {
        int i = this.type;
        Long value = obj;
        // Unboxing here makes a null argument throw NullPointerException before any callback runs.
        value.longValue();
        switch (i) {
            case 0:
                RichEditText richEditText = this.editText;
                Function1 function1 = richEditText.getOnMentionClick();
                // With no callback set, the call does nothing.
                if (function1 != null) {
                    function1.invoke(value);
                }
                return Unit.INSTANCE;
            default:
                RichEditText richEditText2 = this.editText;
                Function1 function12 = richEditText2.getOnMentionClick();
                if (function12 != null) {
                    function12.invoke(value);
                }
                return Unit.INSTANCE;
        }
    }
}
