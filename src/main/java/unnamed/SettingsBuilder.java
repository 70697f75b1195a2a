package unnamed;

public final class SettingsBuilder extends ProtoMessageBuilder implements ProtoOrBuilder {
    /**
     * Each setter calls copyOnWrite before changing instance; new setters should keep that order.
     */
    public final void setFilter(FilterSetting filter) {
        copyOnWrite();
        ((SettingsProto) this.instance).setFilter(filter);
    }

    public final void setSorting(SortingSetting sorting) {
        copyOnWrite();
        ((SettingsProto) this.instance).setSorting(sorting);
    }

    public SettingsBuilder(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
