/*
 * Singleton descriptor for kotlinx.serialization's JsonArray under its serial name, built on a
 * list descriptor over ElementSerializer's element descriptor. Element index and descriptor
 * lookups go to that inner descriptor. Nullability, inline status, element count, kind and
 * annotations are answered with fixed values.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class JsonArrayDataDescriptor implements DataDescriptor {
	public static final JsonArrayDataDescriptor INSTANCE = new JsonArrayDataDescriptor();

	public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonArray";

	/**
	 * requireNonNull makes class initialisation fail if the element serializer exposes no
	 * descriptor.
	 */
	public final ListElementsDescriptor descriptor = new ListElementsDescriptor(Objects.requireNonNull(ElementSerializer.INSTANCE.getDescriptor()), 1);

	@Override
	public final boolean isNullable() {
		this.descriptor.getClass();
		return false;
	}

	@Override
	public final int getElementIndex(final String it) {
		it.getClass();
		// Name lookup is delegated after a null check on the name.
		return this.descriptor.getElementIndex(it);
	}

	@Override
	public final int getElementsCount() {
		this.descriptor.getClass();
		return 1;
	}

	@Override
	public final String getElementName(final int index) {
		this.descriptor.getClass();
		// Element names are positions as decimal text, so index 2 is named "2".
		return String.valueOf(index);
	}

	@Override
	public final List getElementAnnotations(final int index) {
		// The inner result is discarded, and only the empty list is returned.
		this.descriptor.getElementAnnotations(index);
		return EmptyList.INSTANCE;
	}

	@Override
	public final DataDescriptor getElementDescriptor(final int index) {
		return this.descriptor.getElementDescriptor(index);
	}

	@Override
	public final List getAnnotations() {
		this.descriptor.getClass();
		return EmptyList.INSTANCE;
	}

	@Override
	public final String getSerialName() {
		return SERIAL_NAME;
	}

	@Override
	public final CoroutineBuilders getKind() {
		this.descriptor.getClass();
		return SerialKinds.LIST;
	}

	@Override
	public final boolean isInline() {
		this.descriptor.getClass();
		return false;
	}

	@Override
	public final boolean isElementOptional(final int index) {
		this.descriptor.isElementOptional(index);
		return false;
	}
}
