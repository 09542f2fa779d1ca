/*
 * Resolves a bean member's format and inclusion settings by merging per-type defaults from
 * MapperSettings with what the Introspector finds on the member returned by getMember(). The
 * config is fixed at construction, and a null config is replaced by PropertyConfig.DEFAULT.
 * _mixIns is transient, so it is not serialized, and the copy constructor leaves it null.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public abstract class AnnotatedMemberBase implements BeanPropertyInfo, Serializable {
    public final PropertyConfig _config;
    public transient List _mixIns;

    public AnnotatedMemberBase(PropertyConfig config) {
        this._config = config == null ? PropertyConfig.DEFAULT : config;
    }

    @Override
    public PropertyConfig getConfig() {
        return this._config;
    }

    /**
     * Format found on the member overrides the type defaults. If neither exists, EMPTY_FORMAT is
     * returned rather than null, so callers of this method never receive null.
     */
    @Override
    public final FormatValue resolveAnnotation(MapperSettings settings, Class cls) {
        FormatValue defaults = settings.findFormatDefaults(cls);
        Introspector introspector = settings.getIntrospector();
        AnnotatedItem member = getMember();
        FormatValue memberFormat = member != null ? introspector.findFormat(member) : null;
        if (defaults == null) {
            return memberFormat == null ? BeanPropertyInfo.EMPTY_FORMAT : memberFormat;
        }
        return memberFormat == null ? defaults : defaults.withOverrides(memberFormat);
    }

    /**
     * The settings must be a MapperSettingsImpl, or the cast throws ClassCastException. When there
     * is no member, the stored inclusion defaults are returned as they are, and that result can be
     * null.
     */
    @Override
    public final InclusionValue resolveMemberAnnotation(MapperSettings settings, Class cls) {
        InclusionValue inclusionValue;
        Introspector introspector = settings.getIntrospector();
        AnnotatedMemberItem member = getMember();
        if (member == null) {
            MapperSettingsImpl settingsImpl = (MapperSettingsImpl) settings;
            settingsImpl.lookupOverride(cls);
            inclusionValue = (InclusionValue) settingsImpl.inclusionDefaults.value;
            if (inclusionValue == null) {
                return null;
            }
            return inclusionValue;
        } else {
            Class rawType = member.getRawType();
            MapperSettingsImpl settingsImpl2 = (MapperSettingsImpl) settings;
            // Overrides are looked up for the member's raw type first and then for the requested
            // class. Only after both lookups is inclusionDefaults read.
            settingsImpl2.lookupOverride(rawType);
            settingsImpl2.lookupOverride(cls);
            inclusionValue = (InclusionValue) settingsImpl2.inclusionDefaults.value;
            if (inclusionValue == null) {
                inclusionValue = null;
            }
            if (inclusionValue == null) {
                inclusionValue = null;
            }
            InclusionValue inclusion = introspector.findInclusion(member);
            // The member's own inclusion overrides the defaults. When there are no defaults, the
            // member inclusion is returned as it is, possibly null.
            return inclusionValue == null ? inclusion : inclusionValue.withOverrides(inclusion);
        }
    }

    public AnnotatedMemberBase(AnnotatedMemberBase annotatedMemberBase) {
        this._config = annotatedMemberBase._config;
    }
}
