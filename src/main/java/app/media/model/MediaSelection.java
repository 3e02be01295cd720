package app.media.model;

/** 多选时的一个已选项；当前单选直接交给 sortOrder，故 MediaConfig.selectedItems 未用 */
public class MediaSelection {
}
