/*
 * Packs several two-argument suspend lambda bodies into one class, with variant choosing which
 * body runs. Each call to invoke goes through create to get a fresh instance of the same variant,
 * then runs invokeSuspend on it with Unit. Because of that, label, the per-instance step counter,
 * starts clean on every call. Variant 0 uses label differently: it holds the variant's integer
 * argument.
 */
package unnamed

import kotlin.Unit

class SuspendLambda2 : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Step counter for the resumable bodies: it is 0 before the first step and 1 after it, and any
     * other value is rejected as a resume without invoke. Variant 0 stores its argument here
     * instead.
     */
    var label = 0

    // Selects which of the merged lambda bodies this instance runs
    val variant: Int

    /**
     * owner is not stored, and the arity is fixed at 2.
     */
    constructor(owner: CapturedScope?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
    }

    /**
     * Always builds variant 0; create uses this constructor with arity 2.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        variant = 0
    }

    /**
     * Variant 0 copies its numeric argument into the new instance's label. Variants 1 to 3 keep
     * their own number, and any other variant value produces variant 4.
     */
    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> =
        when(variant) {
            0 -> {
                val lambda = SuspendLambda2(2, completion as Continuation<Any?>)
                lambda.label = (o as Number).toInt()
                lambda
            }
            1 -> SuspendLambda2(null, completion as Continuation<Any?>, 1)
            2 -> SuspendLambda2(null, completion as Continuation<Any?>, 2)
            3 -> SuspendLambda2(null, completion as Continuation<Any?>, 3)
            else -> SuspendLambda2(null, completion as Continuation<Any?>, 4)
        } as Continuation<Unit>

    /**
     * Casts the first argument to a number for variant 0 and to a CoroutineScope for all other
     * variants; the second argument is the caller's continuation.
     */
    override fun invoke(o: Any?, o1: Any?): Any? =
        when(variant) {
            0 -> ((create(Integer.valueOf((o as Number).toInt()), o1 as Continuation<*>)) as SuspendLambda2).invokeSuspend(Unit)
            else -> ((create(o as CoroutineScope, o1 as Continuation<*>)) as SuspendLambda2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any): Any? =
        when(variant) {
            // Variant 0 rethrows a failed result, then answers whether the stored argument is
            // positive. For example, invoke(5, c) yields true, while invoke(0, c) and invoke(-3,
            // c) yield false.
            0 -> {
                val suspend: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                ResultUtil.throwOnFailure(o)
                (label > 0)
            }
            // Only variant 2 takes this branch; variants 1, 3 and 4 share the else body below.
            2 -> {
                val suspend = CoroutineSingletons.COROUTINE_SUSPENDED
                when{
                    label == 0 -> {
                        ResultUtil.throwOnFailure(o)
                        label = 1
                        ChannelFactory.Hidden
                        throw NullPointerException()
                    }
                    // label 1 means the first step already ran, so a successful resume finishes
                    // with Unit.
                    label == 1 -> {
                        ResultUtil.throwOnFailure(o)
                        Unit
                    }
                    else -> {
                        // Any label other than 0 or 1 is reported as an illegal state and yields
                        // null.
                        IllegalStateHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            else -> {
                val suspend: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                when {
                    label == 0 -> {
                        ResultUtil.throwOnFailure(o)
                        label = 1
                        throw NullPointerException()
                    }
                    label == 1 -> {
                        ResultUtil.throwOnFailure(o)
                        Unit
                    }
                    else -> {
                        // Same rule as in variant 2: an unexpected label is reported and the body
                        // yields null.
                        IllegalStateHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
        }
}
