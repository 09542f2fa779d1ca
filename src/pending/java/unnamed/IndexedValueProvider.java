/*
 * No-argument function whose result is chosen by an index fixed at construction, so one class can
 * supply many different values. Indexes 0 to 27 read a static field or call a static method on the
 * imported types, while 28 and every other index return Unit.INSTANCE. Nothing is cached, so each
 * invoke repeats the chosen lookup.
 */
package unnamed;

import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerLabelEntity;
import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerLabelItemEntity;
import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerListEntity;
import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerListItemEntity;
import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerListLabelEntity;
import com.daltanor.audio.navigation.KnownDevicesRoute;
import com.daltanor.audio.ui.product.layla.components.LaylaMultiSelectVGridRowKt;
import com.daltanor.data.entity.json.laylamanifest.JsonEventEntity;
import com.daltanor.data.entity.json.laylamanifest.JsonLaylaManifestEntity;
import com.daltanor.data.entity.json.laylamanifest.JsonSupportedEntity;
import com.daltanor.device.manager.layla.remap.model.LaylaRemapDeviceInfo;
import com.daltanor.device.manager.layla.remap.model.LaylaRemapState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedValueProvider implements Function0 {
	public final int index;

	public IndexedValueProvider(final int index) {
		this.index = index;
	}

	@Override
	public final Object invoke() {
		return switch (this.index) {
			// Negative indexes and any above 28 land here and return Unit.INSTANCE, the same as
			// case 28.
			default -> Unit.INSTANCE;
			// Cases 0 to 2 read static fields and return whatever those hold at call time, while
			// later cases call a static method on every invoke.
			case 0 -> LiteralSerializerHolder.DESCRIPTOR;
			case 1 -> MapSerializerHolder.descriptor;
			case 2 -> ElementDescriptorHolder.INSTANCE;
			case 3 -> JsonEventEntity.stringMapSerializer();
			case 4 -> JsonEventEntity.stringListSerializer();
			case 5 -> JsonLaylaManifestEntity.actionsSerializer();
			case 6 -> JsonLaylaManifestEntity.eventsSerializer();
			case 7 -> JsonLaylaManifestEntity.laylaT3SupportedSerializer();
			case 8 -> JsonSupportedEntity.getScannedProductEditionSerializer();
			case 9 -> JsonSupportedEntity.getSupportedProductEditionSerializer();
			case 10 -> JsonSupportedEntity.getScannedProductNameSerializer();
			case 11 -> JsonSupportedEntity.getSupportedProductNameSerializer();
			case 12 -> JsonSupportedEntity.getSupportedActionsSerializer();
			case 13 -> JsonSupportedEntity.getSupportedEventsSerializer();
			case 14 -> JsonSupportedEntity.getDefaultMappingSerializer();
			case 15 -> JsonV2EqualizerLabelEntity.labelsSerializer();
			case 16 -> JsonV2EqualizerLabelItemEntity.namesSerializer();
			case 17 -> JsonV2EqualizerListEntity.childSerializers2();
			case 18 -> JsonV2EqualizerListItemEntity.namesSerializer();
			case 19 -> JsonV2EqualizerListItemEntity.bandValuesSerializer();
			case 20 -> JsonV2EqualizerListItemEntity.bandFootstepValuesSerializer();
			case 21 -> JsonV2EqualizerListItemEntity.bandLabelIdsSerializer();
			case 22 -> JsonV2EqualizerListLabelEntity.bandIndexSerializer();
			case 23 -> KnownDevicesRoute.createDescriptor();
			case 24 -> LaylaMultiSelectVGridRowKt.noOpUnit();
			case 25 -> LaylaRemapDeviceInfo.deviceNameSerializer();
			case 26 -> LaylaRemapDeviceInfo.supportedActionsSerializer();
			case 27 -> LaylaRemapState.childSerializers7();
			case 28 -> Unit.INSTANCE;
		};
	}
}
