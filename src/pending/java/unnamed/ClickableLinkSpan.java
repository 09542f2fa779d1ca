/*
 * Text span that, when tapped, passes its link target to the handler the target supplies. A tap
 * does nothing when the target returns no handler.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableLinkSpan extends ClickableSpan {
    public final LinkTarget target;

    public ClickableLinkSpan(LinkTarget linkTarget) {
        this.target = linkTarget;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        LinkHandler handler = this.target.handler();
        if (handler != null) {
            handler.handle(this.target);
        }
    }
}
