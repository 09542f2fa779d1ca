/*
 * Adapts one object to nine callback and helper interfaces at once: each instance stores a kind
 * code and a single target, and every instance method casts target to the type it expects, so
 * calling a method on an instance built for another role fails with a ClassCastException. The
 * constructors set the target, either as given, built from the argument, or chosen by kind. Only
 * onApplyWindowInsets branches on kind. The static parsePathData stands apart: it turns path text
 * into a list of path nodes and uses another instance's target as a growable float buffer for
 * command arguments.
 */
package unnamed;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase_Impl;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiTypeWrapper implements MenuPresenterCallback, BoundQuery, InsetsListener, ResultCallback,
        ResponseCallback, KeyResolver, RemoteCall, MenuItemClickHandler, FontCallback {

    /**
     * Fixed at construction; only onApplyWindowInsets reads it, where 3 selects the AppBarLayout
     * branch and any other value the CoordinatorLayout branch.
     */
    public final int kind;
    /**
     * Whatever each method operates on; its type must match the method called. parsePathData needs
     * it to hold a float[] of length at least 1 and may swap in a larger array.
     */
    public Object target;

    /**
     * Kind 0 keeps the database itself as target.
     */
    public MultiTypeWrapper(WorkDatabase_Impl database) {
        this.kind = 0;
        this.target = database;
        new DatabaseAdapter(database, 3);
    }

    /**
     * Kind 29; only the request is kept, and accept later writes it into the outgoing parcel.
     */
    public MultiTypeWrapper(RemoteApi client, ParcelableRequest request) {
        this.kind = 29;
        this.target = request;
    }


    /**
     * The shared ComponentPool placed in every composite made by the int-only constructor's
     * default branch.
     */
    public static final ComponentPool POOL = new ComponentPool(16);
    /**
     * Stores kind and target as given, with no check that they belong together.
     */
    public MultiTypeWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 18: fills a LinkedHashMap in the source map's iteration order, passing each value
     * collection through CollectionHelpers.toList; addCacheControl later writes into this map.
     */
    public MultiTypeWrapper(Headers headers) {
        this.kind = 18;
        Map source = headers.headerMap;
        Map destination = new LinkedHashMap();

        for (Object o : source.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object key = entry.getKey();
            destination.put(key, CollectionHelpers.toList((Collection) entry.getValue()));
        }

        this.target = destination;
    }

    public MultiTypeWrapper(ClassNameRegistry classNameRegistry) {
        this.kind = 24;

        this.target = classNameRegistry;
    }

    /**
     * Kind 25: on API level 30 and above the target is a ViewInsetsController for the view, below
     * that a BitmapTrimmer built from the view.
     */
    public MultiTypeWrapper(View view) {
        this.kind = 25;

        if (Build.VERSION.SDK_INT >= 30) {
            ViewInsetsController targetRequest = new ViewInsetsController(view);
            targetRequest.view = view;
            this.target = targetRequest;
        } else this.target = new BitmapTrimmer(view);
    }

    public MultiTypeWrapper(int kind) {
        this.kind = kind;
        // Kind 4 gets an AtomicInteger starting at zero, 12 and 20 leave target null, and every
        // other kind gets a CompositeComponent holding BASE and the shared POOL.
        switch (kind) {
            case 4:
                this.target = new AtomicInteger(0);
                break;
            case 12:
                this.target = null;
                break;
            case 20:
                break;
            default:
                int version = ComponentVersion.value;
                Component[] components = new Component[]{ComponentDefaults.BASE, POOL};
                CompositeComponent composite = new CompositeComponent(1, components);
                this.target = composite;
        }
    }

    /**
     * Splits path text into command letters with their numeric arguments and returns nodes in text
     * order, one per complete argument group. The buffer in target is reused across commands and
     * grown in place, so the caller's wrapper ends up holding the larger array. Example: "M0 0 L5
     * 5 5" yields MoveNode(0,0) then LineNode(5,5), and the lone trailing 5 is dropped.
     */
    public static ArrayList parsePathData(MultiTypeWrapper target, String data) {
        ArrayList nodes = new ArrayList();
        // start and end close in past characters at or below the space code, so surrounding
        // whitespace and control characters never reach the command search.
        int end = data.length();
        int start;
        // skip leading white space
        for (start = 0; start < end && CompareUtils.compare(data.charAt(start), 32) <= 0; start++) {}
        // trim trailing white space
        for (; end > start && CompareUtils.compare(data.charAt(end - 1), 32) <= 0; end--) {}
        // Argument count of the current command; reset for each command that takes arguments.
        int count = 0;
        while (start < end) {
            int next;
            char command;
            // look for the next command letter, 'e' excluded since it belongs to exponents
            while (true) {
                // Advances start until data[start] is a letter, skipping anything before it such
                // as stray digits. If no letter remains, command becomes the NUL marker and next
                // equals end, which ends the outer loop.
                next = start + 1;
                command = data.charAt(start);
                // OR with 0x20 lowercases an ASCII letter, and the product is at most zero only
                // when lower lies between 'a' (97) and 'z' (122). Example: 'M' gives 109,
                // (109-122)*(109-97) = -156, a command; '5' gives 53, (53-122)*(53-97) = 3036,
                // skipped.
                int lower = command | 0x20;
                if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                    break;
                }
                if (next >= end) {
                    command = '\0';
                    break;
                }
                start = next;
            }
            if (command != '\0') {
                int lower = command | 0x20;
                // 'z' and 'Z' take no arguments, so parsing is skipped and next stays one past the
                // letter.
                if (lower != 122) {
                    // skip white space after the command
                    for (; next < end && CompareUtils.compare(data.charAt(next), 32) <= 0; next++) {}
                    boolean isArc = lower == 97;
                    count = 0;
                    float value;
                    do {
                        long result;
                        // While count is 3 or 4 the number is read from at most one character, so
                        // packed flags such as "11" yield two separate values.
                        if (isArc && 3 <= count && count < 5) {
                            // arc flags are single characters
                            result = FlowBuilder.nextFloat(next, Math.min(next + 1, end), data);
                        } else {
                            result = FlowBuilder.nextFloat(next, end, data);
                        }
                        // nextFloat packs its answer into a long: the high 32 bits are the index
                        // after the number, the low 32 bits the float's raw bits. A NaN value is
                        // not stored and ends argument collection for this command.
                        next = (int) (result >>> 32);
                        value = Float.intBitsToFloat((int) (result & 0xffffffffL));
                        if (!Float.isNaN(value)) {
                            float[] points = (float[]) target.target;
                            int newCount = count + 1;
                            points[count] = value;
                            // The array grows as soon as it fills, to twice the new count, so the
                            // next store always has a free slot. Example: a length-8 buffer filled
                            // by the eighth value is copied into a new 16-slot array, and target
                            // now refers to it.
                            if (newCount >= points.length) {
                                System.arraycopy(points, 0, target.target = new float[newCount * 2], 0, points.length);
                            }
                            count = newCount;
                        }

                        // will skip spaces and commas
                        for (; next < end && (CompareUtils.compare(data.charAt(next), 32) <= 0 || data.charAt(next) == ','); next++) {}
                        // until we read all characters
                    } while (next < end && !Float.isNaN(value));
                }
                // Read again because growth may have replaced target's array while parsing.
                float[] points = (float[]) target.target;
                // Starts at 2 because the M and m cases take the first pair as the move point and
                // treat later pairs as lines.
                int index = 2;
                // Each case walks the buffer in groups of its argument count up to last = count -
                // size, so an incomplete trailing group is dropped; lowercase letters build the
                // Relative node classes. Example: 'C' with 13 values gives last = 7, groups at 0
                // and 6, and the thirteenth value is ignored.
                switch (command) {
                    case 'A': {
                        int last = count - 7;
                        for (int i = 0; i <= last; i += 7) {
                            // Both flags become booleans true for any value other than 0.0,
                            // including -0.0, since Float.compare tells it apart from 0.0.
                            nodes.add(new ArcNode(points[i], points[i + 1], points[i + 2],
                                    Float.compare(points[i + 3], 0.0f) != 0,
                                    Float.compare(points[i + 4], 0.0f) != 0, points[i + 5], points[i + 6]));
                        }
                        break;
                    }
                    case 'C': {
                        int last = count - 6;
                        for (int i = 0; i <= last; i += 6) {
                            nodes.add(new CurveNode(points[i], points[i + 1], points[i + 2], points[i + 3],
                                    points[i + 4], points[i + 5]));
                        }
                        break;
                    }
                    case 'H': {
                        int last = count - 1;
                        for (int i = 0; i <= last; i++) {
                            nodes.add(new HorizontalLineNode(points[i]));
                        }
                        break;
                    }
                    case 'L': {
                        int last = count - 2;
                        for (int i = 0; i <= last; i += 2) {
                            nodes.add(new LineNode(points[i], points[i + 1]));
                        }
                        break;
                    }
                    case 'M': {
                        int last = count - 2;
                        if (last >= 0) {
                            // Only the first pair becomes a move; later pairs become lines, so "M1
                            // 2 3 4" gives MoveNode(1,2) then LineNode(3,4). With fewer than two
                            // values nothing is added.
                            nodes.add(new MoveNode(points[0], points[1]));
                            for (; index <= last; index += 2) {
                                nodes.add(new LineNode(points[index], points[index + 1]));
                            }
                        }
                        break;
                    }
                    case 'Q': {
                        int last = count - 4;
                        for (int i = 0; i <= last; i += 4) {
                            nodes.add(new QuadNode(points[i], points[i + 1], points[i + 2], points[i + 3]));
                        }
                        break;
                    }
                    case 'S': {
                        int last = count - 4;
                        for (int i = 0; i <= last; i += 4) {
                            nodes.add(new SmoothCurveNode(points[i], points[i + 1], points[i + 2], points[i + 3]));
                        }
                        break;
                    }
                    case 'T': {
                        int last = count - 2;
                        for (int i = 0; i <= last; i += 2) {
                            nodes.add(new SmoothQuadNode(points[i], points[i + 1]));
                        }
                        break;
                    }
                    case 'V': {
                        int last = count - 1;
                        for (int i = 0; i <= last; i++) {
                            nodes.add(new VerticalLineNode(points[i]));
                        }
                        break;
                    }
                    case 'Z':
                    case 'z': {
                        // Every close uses the one shared instance, and count is not consulted.
                        nodes.add(CloseNode.INSTANCE);
                        break;
                    }
                    case 'a': {
                        int last = count - 7;
                        for (int i = 0; i <= last; i += 7) {
                            nodes.add(new RelativeArcNode(points[i], points[i + 1], points[i + 2],
                                    Float.compare(points[i + 3], 0.0f) != 0,
                                    Float.compare(points[i + 4], 0.0f) != 0, points[i + 5], points[i + 6]));
                        }
                        break;
                    }
                    case 'c': {
                        int last = count - 6;
                        for (int i = 0; i <= last; i += 6) {
                            nodes.add(new RelativeCurveNode(points[i], points[i + 1], points[i + 2], points[i + 3],
                                    points[i + 4], points[i + 5]));
                        }
                        break;
                    }
                    case 'h': {
                        int last = count - 1;
                        for (int i = 0; i <= last; i++) {
                            nodes.add(new RelativeHorizontalLineNode(points[i]));
                        }
                        break;
                    }
                    case 'l': {
                        int last = count - 2;
                        for (int i = 0; i <= last; i += 2) {
                            nodes.add(new RelativeLineNode(points[i], points[i + 1]));
                        }
                        break;
                    }
                    case 'm': {
                        int last = count - 2;
                        if (last >= 0) {
                            // Same split as the absolute case, with relative move and line nodes.
                            nodes.add(new RelativeMoveNode(points[0], points[1]));
                            for (; index <= last; index += 2) {
                                nodes.add(new RelativeLineNode(points[index], points[index + 1]));
                            }
                        }
                        break;
                    }
                    case 'q': {
                        int last = count - 4;
                        for (int i = 0; i <= last; i += 4) {
                            nodes.add(new RelativeQuadNode(points[i], points[i + 1], points[i + 2], points[i + 3]));
                        }
                        break;
                    }
                    case 's': {
                        int last = count - 4;
                        for (int i = 0; i <= last; i += 4) {
                            nodes.add(new RelativeSmoothCurveNode(points[i], points[i + 1], points[i + 2], points[i + 3]));
                        }
                        break;
                    }
                    case 't': {
                        int last = count - 2;
                        for (int i = 0; i <= last; i += 2) {
                            nodes.add(new RelativeSmoothQuadNode(points[i], points[i + 1]));
                        }
                        break;
                    }
                    case 'v': {
                        int last = count - 1;
                        for (int i = 0; i <= last; i++) {
                            nodes.add(new RelativeVerticalLineNode(points[i]));
                        }
                        break;
                    }
                    default:
                        // Reached for a command letter with no case, such as 'B', ending the whole
                        // parse with an IllegalArgumentException.
                        throw new IllegalArgumentException("Unknown command for: " + command);
                }
                // Resume where argument parsing stopped, normally at the next command letter.
                start = next;
            } else {
                start = next;
            }
        }
        return nodes;
    }

    @Override
    public String getLabel() {
        return ((QueryArgs) this.target).label;
    }

    @Override
    public void writeValues(StatementBinder statement) {
        // Binds each parameter by its type code: 1 long, 2 double, 3 string, 4 blob, 5 null; any
        // other code binds nothing at that position. Positions start at 1 and double as array
        // indexes, so slot 0 of each array is never read.
        QueryArgs query = (QueryArgs) this.target;

        int length = query.bindingTypes.length;

        for (int index = 1; index < length; index++) {
            switch (query.bindingTypes[index]) {
                case 1:
                    statement.bindLong(index, query.longBindings[index]);
                    break;
                case 2:
                    statement.bindDouble(query.doubleBindings[index], index);
                    break;
                case 3:
                    String text = query.stringBindings[index];
                    statement.bindString(index, text);
                    break;
                case 4:
                    byte[] blob = query.blobBindings[index];
                    statement.bindBlob(index, blob);
                    break;
                case 5:
                    statement.bindNull(index);
                    break;
            }
        }
    }

    /**
     * Kind 3 handles an AppBarLayout target and returns the insets unchanged; every other kind
     * treats target as a CoordinatorLayout and may return insets rewritten by child behaviors.
     * Each branch does work only when the new value differs from the stored one.
     */
    @Override
    public if9 onApplyWindowInsets(View view, if9 insets) {
        boolean willNotDraw = false;
        switch (this.kind) {
            case 3:
                AppBarLayout appBar = (AppBarLayout) this.target;
                // A layout that does not fit system windows records null instead of the insets, so
                // only a change in that stored value triggers the update.
                if9 appliedInsets;
                if (appBar.getFitsSystemWindows()) {
                    appliedInsets = insets;
                } else {
                    appliedInsets = null;
                }

                if (!Objects.equals(appBar.g, appliedInsets)) {
                    appBar.g = appliedInsets;
                    if (!(appBar.C != null && appBar.getTopInset() > 0)) {
                        willNotDraw = true;
                    }

                    appBar.setWillNotDraw(willNotDraw);
                    appBar.requestLayout();
                }

                return insets;
        }

        CoordinatorLayout coordinator = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinator.q, insets)) {
            coordinator.q = insets;

            boolean hasTopInset;
            // r records whether d() is positive; drawing is skipped only when it is not and there
            // is no background.
            if (insets.d() > 0) {
                hasTopInset = true;
            } else {
                hasTopInset = false;
            }

            coordinator.r = hasTopInset;
            if (!hasTopInset && coordinator.getBackground() == null) {
                willNotDraw = true;
            }

            coordinator.setWillNotDraw(willNotDraw);
            // Children see the insets only while a.s() is false: each child that fits system
            // windows and has a behavior receives the insets returned by the previous one, and the
            // loop stops once a.s() becomes true.
            if (!insets.a.s()) {
                int index = 0;

                for (int childCount = coordinator.getChildCount(); index < childCount; index++) {
                    View child = coordinator.getChildAt(index);
                    WeakHashMap tags = ViewTags.tags;
                    if (child.getFitsSystemWindows()) {
                        // The cast assumes every such child carries ChildLayoutParams.
                        ChildBehavior behavior = ((ChildLayoutParams) child.getLayoutParams()).behavior;
                        if (behavior != null) {
                            insets = behavior.onApplyWindowInsets(coordinator, child, insets);
                            if (insets.a.s()) {
                                break;
                            }
                        }
                    }
                }
            }

            coordinator.requestLayout();
        }

        // The last value produced by a child behavior, or the incoming insets if none replaced
        // them or nothing changed.
        return insets;
    }

    @Override
    public Object resolve(LookupKey key) {
        // Looks the key up in the scope map of the ScopeHolder target and returns whatever that
        // map gives back.
        return ((ScopeHolder) this.target).scope.get(key);
    }

    public String toJson(Object obj) {
        // Encodes obj with the target's EncoderConfig into an in-memory writer, finishing and
        // flushing before the text is read. An IOException is caught and the text written up to
        // that point is returned.
        StringWriter writer = new StringWriter();
        try {
            EncoderConfig config = (EncoderConfig) this.target;
            StreamEncoder encoder = new StreamEncoder(writer, config.encoders, config.valueEncoders,
                    config.defaultEncoder, config.ignoreNulls);
            encoder.encode(obj);
            encoder.finish();
            encoder.out.flush();
        } catch (IOException e) {}
        return writer.toString();
    }

    @Override
    public void accept(Object obj1, Object obj2) {
        // obj1 must be a RemoteClient and obj2 a TaskCompletion; the completion is wrapped in a
        // binder that goes into the parcel ahead of the stored request, and the parcel is sent
        // with transaction code 1.
        BaseClient service = (RemoteClient) obj1;
        TaskCompletion completion = (TaskCompletion) obj2;
        TaskResultBinder callback = new TaskResultBinder(1, completion);
        BinderProxy proxy = (ServiceProxy) service.getService();
        ParcelableRequest request = (ParcelableRequest) this.target;
        Parcel parcel = proxy.obtainParcel();
        int version = ParcelUtils.version;
        parcel.writeStrongBinder(callback);
        ParcelUtils.writeParcelable(parcel, request);
        proxy.transact(parcel, 1);
    }

    public BitmapTrimmer getPath() {
        // Takes a snapshot of the ScrollState2 target and wraps it in a new BitmapTrimmer.
        StateSnapshot snapshot = ((ScrollState2) this.target).snapshot();
        return new BitmapTrimmer(snapshot);
    }

    /**
     * Shrinks the size by the given edges and moves the origin to (left, top). Size longs hold
     * width in the high 32 bits and height in the low 32, as raw float bits. Example: 100 x 50
     * with left 10, right 5, top 4, bottom 6 becomes 85 x 40, then translates by (10, 4).
     */
    public void setBounds(float left, float top, float right, float bottom) {
        DrawState state = (DrawState) this.target;
        DrawRequest request = state.getRequest();
        float width = Float.intBitsToFloat((int) (state.getSize() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (state.getSize() & 0xffffffffL)) - (bottom + top);
        long widthBits = Float.floatToRawIntBits(width);
        long size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
        // Negated comparisons make a NaN width or height fail the check too, not only a negative
        // one.
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0f)
                || !(Float.intBitsToFloat((int) (size & 0xffffffffL)) >= 0.0f)) {
            ErrorReporter.fail("Width and height must be greater than or equal to zero");
        }

        state.setSize(size);
        request.translate(left, top);
    }

    @Override
    public void onFontLoaded(Typeface typeface) {
        // refresh(false) runs only when applyTypeface returns true.
        ScrimState state = (ScrimState) this.target;
        if (state.applyTypeface(typeface)) {
            state.refresh(false);
        }
    }

    public void removeViewAt(int index) {
        // Detach dispatch and clearing the animation run before removal, while the view is still a
        // child; if no child exists at index, only removeViewAt runs.
        RecyclerView recyclerView = (RecyclerView) this.target;
        View child = recyclerView.getChildAt(index);
        if (child != null) {
            recyclerView.dispatchChildDetached(child);
            child.clearAnimation();
        }

        recyclerView.removeViewAt(index);
    }

    /**
     * Translates to the pivot, scales, then translates back; pivot holds x in its high 32 bits and
     * y in its low 32, as raw float bits.
     */
    public void scaleAround(long pivot, float scale) {
        DrawRequest request = ((DrawState) this.target).getRequest();
        float pivotX = Float.intBitsToFloat((int) (pivot >> 32));
        float pivotY = Float.intBitsToFloat((int) (pivot & 4294967295L));
        request.translate(pivotX, pivotY);
        request.scale(scale);
        request.translate(-pivotX, -pivotY);
    }

    /**
     * Same translate, transform, translate-back order as scaleAround, with angle and pxPerUnit
     * passed to rotate unchanged.
     */
    public void rotateAround(long pivot, float angle, float pxPerUnit) {
        DrawRequest request = ((DrawState) this.target).getRequest();
        float pivotX = Float.intBitsToFloat((int) (pivot >> 32));
        float pivotY = Float.intBitsToFloat((int) (pivot & 4294967295L));
        request.translate(pivotX, pivotY);
        request.rotate(angle, pxPerUnit);
        request.translate(-pivotX, -pivotY);
    }

    @Override
    public void onSuccess(HttpCall call, HttpResponse response) {
        // Resumes the stored continuation once per call: with the body when the raw response is
        // successful, otherwise with a ResultFailure wrapping a RequestException built from the
        // response.
        ResumableContinuation cont = (ResumableContinuation) this.target;
        if (response.raw.successful) {
            cont.resumeWith(response.body);
        } else {
            RequestException exception = new RequestException(response);
            cont.resumeWith(new ResultFailure(exception));
        }
    }

    public void addCacheControl(String cacheControl) {
        Map headers = (LinkedHashMap) this.target;
        // Lowercasing with Locale.ROOT keeps the key the same on every device locale; put replaces
        // any earlier value with a one-element list.
        String key = "Cache-Control".toLowerCase(Locale.ROOT);
        key.getClass();
        headers.put(key, FlowBuilder.listOf(new String[]{cacheControl}));
    }

    public void moveTo(float x, float y) {
        ((DrawState) this.target).getRequest().translate(x, y);
    }

    @Override
    public void dispatchMenu(MenuModel menu) {
        // Forwards to the callback in A when one is set; otherwise the call does nothing.
        MenuPresenterCallback callback = ((ActionMenuView) this.target).A;
        if (callback != null) {
            callback.dispatchMenu(menu);
        }
    }

    @Override
    public void onActivityResult(Object o) {
        // A null uri sets result 0, which is Activity.RESULT_CANCELED, and finishes. Otherwise the
        // uri is stored in a, and either read permission is requested with code 201 or, when none
        // is needed, the crop view in c loads it asynchronously.
        Uri uri = (Uri) o;
        CropImageActivity activity = (CropImageActivity) this.target;

        if (uri == null) {
            activity.setResult(0);
            activity.finish();
        }

        // A separate test rather than else, because the null branch does not return; this keeps
        // the finished activity from going on.
        if (uri != null) {
            activity.a = uri;

            if (EffectHelper.requiresPermission(activity, uri)) {
                activity.requestPermissions(
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 201);
            } else {
                CropImageView cropView = activity.c;
                if (cropView != null) {
                    cropView.setImageUriAsync(activity.a);
                }
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // G must be another MultiTypeWrapper whose target is a Toolbar, or the cast fails.
        // toolbar.P.a(item) is asked first and true ends handling; otherwise the window callback
        // behind R gets the item with 0 as first argument, and false returns when any listener is
        // missing.
        MenuItemClickHandler listener = ((ActionMenuView) this.target).G;
        if (listener != null) {
            Toolbar toolbar = (Toolbar) ((MultiTypeWrapper) listener).target;
            if (toolbar.P.a(item)) {
                return true;
            }

            ToolbarMenuListener menuListener = toolbar.R;
            boolean handled;
            if (menuListener != null) {
                handled = ((WindowCallbackHolder) ((ListenerWrapper) menuListener).delegate).callback
                        .onMenuItemSelected(0, item);
            } else {
                handled = false;
            }
            return handled;
        }
        return false;
    }

    /**
     * Resumes the continuation with a ResultFailure holding the throwable, the same result type
     * onSuccess uses for unsuccessful responses.
     */
    @Override
    public void onFailure(HttpCall call, Throwable throwable) {
        ((ResumableContinuation) this.target).resumeWith(new ResultFailure(throwable));
    }
}
