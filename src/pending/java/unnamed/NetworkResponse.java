/*
 * Immutable value holding a status code, two long millisecond stamps, headers, an optional body
 * and an optional delegate object. Equality covers all six fields, and the hash and string forms
 * follow the same fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkResponse {
    public final int code;
    @NotNull
    public final ResponseHeaders headers;
    @Nullable
    public final ResponseContent body;
    @Nullable
    public final Object delegate;
    public final long requestMillis;
    public final long responseMillis;
    
    public NetworkResponse(final int code, final long requestMillis, final long responseMillis, @NotNull final ResponseHeaders headers, @Nullable final ResponseContent body, @Nullable final Object delegate) {
        super();
        this.code = code;
        this.requestMillis = requestMillis;
        this.responseMillis = responseMillis;
        this.headers = headers;
        this.body = body;
        this.delegate = delegate;
    }
    
    @Override
    public final boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof NetworkResponse)) {
            return false;
        }
        else {
            final NetworkResponse networkResponse = (NetworkResponse)o;
            // Primitive fields are compared first, so an unequal code or stamp settles the result
            // before any object field is examined.
            return this.code == networkResponse.code && this.requestMillis == networkResponse.requestMillis && this.responseMillis == networkResponse.responseMillis && Intrinsics.areEqual((Object)this.headers, (Object)networkResponse.headers) && Intrinsics.areEqual((Object)this.body, (Object)networkResponse.body) && Intrinsics.areEqual(this.delegate, networkResponse.delegate);
        }
    }
    
    @Override
    public final int hashCode() {
        // The code times 31 is folded with each stamp by HashMix.combine using multiplier 31. The
        // headers' entries, the body content and the delegate are then added in turn, with a
        // multiply by 31 between steps and int overflow wrapping.
        final int value = HashMix.combine(HashMix.combine(this.code * 31, 31, this.requestMillis), 31, this.responseMillis);
        int hashCode = 0;
        final int n2 = (this.headers.entries.hashCode() + value) * 31;
        final ResponseContent body = this.body;
        int n3;
        // A null body or delegate contributes 0; with both null the result is (entriesHash +
        // value) * 31 * 31.
        if (body == null) {
            n3 = 0;
        }
        else {
            n3 = body.content.hashCode();
        }
        final int n4 = (n2 + n3) * 31;
        final Object delegate = this.delegate;
        if (delegate != null) {
            hashCode = delegate.hashCode();
        }
        return n4 + hashCode;
    }
    
    @NotNull
    @Override
    public final String toString() {
        return "NetworkResponse(code=" + this.code + ", requestMillis=" + this.requestMillis + ", responseMillis=" + this.responseMillis + ", headers=" + (Object)this.headers + ", body=" + (Object)this.body + ", delegate=" + this.delegate + ")";
    }
}
