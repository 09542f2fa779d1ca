/*
 * Builds enter and exit motions for composable content: a horizontal size change anchored by an
 * alignment, a fade toward 0, or a slide whose offset comes from a caller function. The int
 * argument in the animate and zero-animation helpers is a mask of arguments to replace with
 * defaults, and the resulting spec and anchor are handed to the build and fixed-animation helpers.
 * Those helpers wrap a single motion in MotionData with the other slots null. The static fields
 * keep shared default springs.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public abstract class AnimationSpecs
{

    /**
     * Bit 1 of i2 swaps animationSpec for a new spring and bit 2 forces Alignment.END. With i2 = 3
     * both caller arguments are ignored and the anchor becomes CENTER_END.
     */
    public static EnterMotion animateEnter(AnimationSpec animationSpec, AlignmentHorizontal alignment, int i2) {
        AlignmentHorizontal initialAlignment;
        if ((i2 & 1) != 0) {
            Map map = ThresholdTable.VALUES;
            animationSpec = SpecBuilders.spring(0.0f, 400.0f, new SizeValue(4294967297L), 1);
        }
        if ((i2 & 2) != 0) {
            initialAlignment = Alignment.END;
        } else {
            initialAlignment = alignment;
        }
        // START maps to CENTER_START, END to CENTER_END, and any other alignment to CENTER.
        AlignmentValue anchor = KotlinChecks.areEqual(initialAlignment, Alignment.START) ? Alignment.CENTER_START : KotlinChecks.areEqual(initialAlignment, Alignment.END) ? Alignment.CENTER_END : Alignment.CENTER;
            return buildAnimation(anchor, animationSpec, new MultiFunctionMapper(1, 1));
    }
    /**
     * Only bit 1 of i2 is read; the fade always targets 0.0f through createFixedAnimation.
     */
    public static EnterMotion createZeroAnimation(AnimationSpec animationSpec, int i2) {
        if ((i2 & 1) != 0) {
            animationSpec = SpecBuilders.spring(0.0f, 400.0f, null, 5);
        }
        return createFixedAnimation(0.0f, animationSpec);
    }
    /**
     * The spring here is always the default one; function1 is wrapped in an OffsetMapper and
     * becomes the slide's offset source.
     */
    public static EnterMotion createTransitionAnimation(Function1 function1) {
        Map map = ThresholdTable.VALUES;
        ContinuationNext animationSpec = SpecBuilders.spring(0.0f, 400.0f, new LongValue(4294967297L), 1);

        OffsetMapper offsetMapper = new OffsetMapper(function1, 2);
        return new EnterMotion(new MotionData(null, new SlideChange(offsetMapper, animationSpec), null, null, null, 125));
    }
    /**
     * Fills only the size-change slot of MotionData; the fade, slide and later slots stay null.
     */
    public static final EnterMotion buildAnimation(AlignmentValue anchor, AnimationSpec animationSpec, Function1 function1) {
        return new EnterMotion(new MotionData(null, null, new SizeChange(anchor, animationSpec, function1), null, null, 123));
    }
    public static final EnterMotion createFixedAnimation(float f, AnimationSpec animationSpec) {
        return new EnterMotion(new MotionData(new Fade(f, animationSpec), null, null, null, null, 126));
    }
    /**
     * Same default mask and anchor mapping as animateEnter, but it returns an ExitMotion and gives
     * MultiFunctionMapper a different second argument.
     */
    public static ExitMotion animateEnterCq(AnimationSpec animationSpec, AlignmentHorizontal alignment, int i2) {
        AlignmentHorizontal initialAlignment;
        if ((i2 & 1) != 0) {
            Map map = ThresholdTable.VALUES;
            animationSpec = SpecBuilders.spring(0.0f, 400.0f, new SizeValue(4294967297L), 1);
        }
        if ((i2 & 2) != 0) {
            initialAlignment = Alignment.END;
        } else {
            initialAlignment = alignment;
        }
        AlignmentValue anchor = KotlinChecks.areEqual(initialAlignment, Alignment.START) ? Alignment.CENTER_START : KotlinChecks.areEqual(initialAlignment, Alignment.END) ? Alignment.CENTER_END : Alignment.CENTER;
            return buildAnimationCq(anchor, animationSpec, new MultiFunctionMapper(1, 2));
    }
    public static final ExitMotion buildAnimationCq(AlignmentValue anchor, AnimationSpec animationSpec, Function1 function1) {
        return new ExitMotion(new MotionData(null, null, new SizeChange(anchor, animationSpec, function1), null, null, 123));
    }
    /**
     * Exit counterpart of createZeroAnimation; it builds the fade inline instead of calling
     * createFixedAnimation.
     */
    public static ExitMotion createZeroAnimationCq(AnimationSpec animationSpec, int i2) {
        if ((i2 & 1) != 0) {
            animationSpec = SpecBuilders.spring(0.0f, 400.0f, null, 5);
        }
        return new ExitMotion(new MotionData(new Fade(0.0f, animationSpec), null, null, null, null, 126));
    }


    public static final ConverterPair transitionPair = new ConverterPair(Lambdas.FORWARD, Lambdas.BACKWARD);
    /**
     * floatSpec uses the same spring arguments as the default in the zero-animation helpers.
     * offsetSpec and sizeSpec use the same arguments as the springs built inline in
     * createTransitionAnimation and animateEnter.
     */
    public static final ContinuationNext floatSpec = SpecBuilders.spring(0.0f, 400.0f, null, 5);
    public static final ContinuationNext offsetSpec;
    public static final ContinuationNext sizeSpec;

    static {
        SpecBuilders.spring(0.0f, 400.0f, null, 5);
        Map map = ThresholdTable.VALUES;

        offsetSpec = SpecBuilders.spring(0.0f, 400.0f, new LongValue(4294967297L), 1);
        sizeSpec = SpecBuilders.spring(0.0f, 400.0f, new SizeValue(4294967297L), 1);
    }
}
