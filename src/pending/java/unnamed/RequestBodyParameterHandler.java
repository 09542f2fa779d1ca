/*
 * The method and parameter index are kept only to build error messages. apply converts the value
 * with the converter and stores the result as the builder's body.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Converts a parameter value into the request body.
 */
public final class RequestBodyParameterHandler
        extends ParamHandler {
    public final Method method;
    public final int parameterIndex;
    public final Converter converter;

    public RequestBodyParameterHandler(Method method, int parameterIndex, Converter converter) {
        this.method = method;
        this.parameterIndex = parameterIndex;
        this.converter = converter;
    }

    @Override
    public final void apply(RequestBuilder builder, Object value)
    {
        int parameterIndex = this.parameterIndex;
        Method method = this.method;
        // A null value is rejected before conversion with an error naming the method and
        // parameter.
        if (value == null) {
            throw ServiceMethodErrors.parameterError(method, parameterIndex, "Body parameter value must not be null.");
        }
        RequestBody body;
        try {
            body = (RequestBody) converter.convert(value);
        } catch (IOException e) {
            // An IOException from conversion is wrapped with its cause, and the message includes
            // the value's string form.
            throw ServiceMethodErrors.parameterErrorWithCause(method, e, parameterIndex, "Unable to convert " + value + " to RequestBody");
        }
        // This replaces any body set earlier on the builder.
        builder.body = body;
    }
}
