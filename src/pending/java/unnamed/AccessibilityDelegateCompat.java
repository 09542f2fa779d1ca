/*
 * Wraps a platform View.AccessibilityDelegate and forwards each accessibility callback to it,
 * unwrapping or wrapping the compat types where needed. performAccessibilityAction adds two steps
 * around that forwarding. It first looks for a matching action entry in a list stored as a view
 * tag and runs that entry's command. If nothing has handled the action and a particular action id
 * arrives with arguments, it clicks a clickable span looked up by id in a weak-reference table
 * stored under another tag. The click only happens if that span still appears in the host's
 * current accessibility text.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat
{
    /**
     * Shared delegate for the no-argument constructor; a plain View.AccessibilityDelegate gives
     * the platform's default behaviour for every callback.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate delegate;
    public final AccessibilityDelegateBridge bridge;

    public AccessibilityDelegateCompat()
    {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate)
    {
        this.delegate = delegate;
        // The bridge receives this wrapper, and delegate is assigned first so it is already set
        // when the bridge is built.
        bridge        = new AccessibilityDelegateBridge(this);
    }

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event)
    {
        return delegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    /**
     * Returns null when the delegate supplies no provider; otherwise the platform provider is
     * wrapped.
     */
    public DataHolder2 getAccessibilityNodeProvider(View host)
    {
        AccessibilityNodeProvider provider = delegate.getAccessibilityNodeProvider(host);

        if (provider != null)
        {
            return new DataHolder2(provider);
        }
        return null;
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event)
    {
        delegate.onInitializeAccessibilityEvent(host, event);
    }

    /**
     * Only the wrapped platform node info is passed on, so the wrapper must already hold one.
     */
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info)
    {
        delegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event)
    {
        delegate.onPopulateAccessibilityEvent(host, event);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event)
    {
        return delegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args)
    {
        // A missing tag becomes an empty list, so the loop is skipped and the delegate decides.
        List list = (List)host.getTag(0x7f0a03c5);

        if (list == null)
        {
            list = Collections.EMPTY_LIST;
        }
        boolean performed = false;

        // Only the first entry whose id matches is used, and the loop stops there. A matching
        // entry without a command leaves performed false, so the action falls through to the
        // delegate.
        for (int i = 0; i < list.size(); i++)
        {
            ActionEntry entry = (ActionEntry)list.get(i);

            if (entry.getId() != action)
            {
                continue;
            }
            Class cl = entry.argumentClass;
            ViewCommandArgument ca = entry.command;

            if (ca != null)
            {
                if (cl != null)
                {
                    // Arguments cannot be supplied here; the failure is logged and the command still runs.
                    try
                    {
                        if (cl.getDeclaredConstructor(new Class[] {}).newInstance(new Object[] {}) == null)
                        {
                            throw null;
                        } else {
                                throw new ClassCastException();
                               }
                    } catch (Exception e) {
                                           Log.e("A11yActionCompat", (new StringBuilder()).append("Failed to execute command with argument class ViewCommandArgument: ").append(cl.getName()).toString(), e);
                                          }
                }
                performed = ca.perform(host);
            }
            break;
        }

        // The delegate is asked only when no command reported success.
        if (!performed)
        {
            performed = delegate.performAccessibilityAction(host, action, args);
        }
        // Span clicking is the last fallback and needs the arguments bundle to carry the span id.
        if (!performed && action == 0x7f0a0015 && args != null)
        {
            boolean clicked = false;
            // A missing key gives -1, which finds a span only if one was stored under -1.
            int spanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray spansById = (SparseArray)host.getTag(0x7f0a03c6);
            if (spansById != null)
            {
                // Spans are held weakly, so a collected span yields null and nothing is clicked.
                Reference reference = (WeakReference)spansById.get(spanId);
                if (reference != null)
                {
                    ClickableSpan span = (ClickableSpan)reference.get();
                    if (span != null)
                    {
                        // The text is read from a freshly created node info, so a span removed
                        // from the view's current text is not clicked even if its reference is
                        // still alive.
                        CharSequence text = host.createAccessibilityNodeInfo().getText();
                        ClickableSpan spans[];
                        if (text instanceof Spanned)
                        {
                            spans = (ClickableSpan[])((Spanned)text).getSpans(0, text.length(), ClickableSpan.class);
                        } else
                        {
                            spans = null;
                        }
                        // Text that is not Spanned leaves spans null, and the loop does not run.
                        for (int k = 0; spans != null && k < spans.length; k++)
                        {
                            if (span.equals(spans[k]))
                            {
                                span.onClick(host);
                                clicked = true;
                                break;
                            }
                        }

                    }
                }
            }
            // At this point the result reflects only whether a span was clicked.
            performed = clicked;
        }
        return performed;
    }
    
    public void sendAccessibilityEvent(View host, int eventType)
    {
        delegate.sendAccessibilityEvent(host, eventType);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event)
    {
        delegate.sendAccessibilityEventUnchecked(host, event);
    }
}
