/*
 * Eight-argument composable wrapper that works out change bits for six parameters. If anything
 * changed, it calls PromptField.content with the arguments in another order and the bits remapped
 * to match; otherwise it skips the group.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function8;

public final class ThemedContentLambda implements Function8 {
    @Override
    public final Object invoke(
            Object modifierArg,
            Object promptTextArg,
            Object passwordModeArg,
            Object hintArg,
            Object imageArg,
            Object onTextChangedArg,
            Object composerArg,
            Object changedArg) {
        Combinable modifier = (Combinable) modifierArg;
        String promptText = (String) promptTextArg;
        boolean isPasswordMode = (Boolean) passwordModeArg;
        HintSpec passwordHint = (HintSpec) hintArg;
        Function3 promptImage = (Function3) imageArg;
        Function0 onTextChanged = (Function0) onTextChangedArg;
        ComposerApi composer = (ComposerApi) composerArg;
        int changedFlags = (Integer) changedArg;
        int mask = changedFlags;
        ComposerState c = (ComposerState) composer;
        // Each parameter has a 3-bit slot starting at bit 1; if the caller left the slot empty,
        // the composer is asked, and for example modifier gets 4 if changed or 2 if the same.
        if ((changedFlags & 6) == 0) {
            mask |= (c.changed(modifier) ? 4 : 2);
        }

        if ((changedFlags & 0x30) == 0) {
            mask |= (c.changed(promptText) ? 32 : 16);
        }

        if ((changedFlags & 0x180) == 0) {
            mask |= (c.changedBoolean(isPasswordMode) ? 256 : 128);
        }

        if ((changedFlags & 0xC00) == 0) {
            mask |= (c.changed(passwordHint) ? 2048 : 1024);
        }

        if ((changedFlags & 0x6000) == 0) {
            mask |= (c.changedInstance(promptImage) ? 16384 : 8192);
        }

        if ((changedFlags & 0x30000) == 0) {
            mask |= (c.changedInstance(onTextChanged) ? 131072 : 65536);
        }

        // 0x92493 selects bit 0 and the low "same" bit of each slot, including bit 19, which only
        // the caller can set; 599186 is 0x92492, so work is skipped only when all those bits are
        // set and bit 0 is clear.
        boolean needsCompose = (mask & 0x92493) != 599186;
        int condition = mask & 1;
        if (c.shouldExecute(condition, needsCompose)) {
            // The slots are remapped for PromptField.content: modifier moves from bits 1-3 to bits
            // 10-12, promptText, password mode and hint shift down 3 to bits 1-9, and promptImage
            // and onTextChanged keep bits 13-18.
            int bridgeFlags = mask << 9;
            int groupId = bridgeFlags & 0x1C00;
            int shiftedMask = (mask >> 3) & 1022;
            PromptField.content(promptText, isPasswordMode, passwordHint, modifier,
                    promptImage, onTextChanged, c,
                    groupId | (0x70000 & mask) | (mask & 57344) | shiftedMask);
        } else {
            // The composer reuses the group's earlier content instead of recomposing it.
            c.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

}
