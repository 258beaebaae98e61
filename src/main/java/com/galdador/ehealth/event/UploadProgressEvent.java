package com.galdador.ehealth.event;

import com.galdador.ehealth.ui.upload.model.UploadSection;

/** EventBus event: an upload item's progress or state changed. */
public class UploadProgressEvent {
    private final UploadSection section;

    public UploadProgressEvent(UploadSection section) { this.section = section; }

    public UploadSection getSection() { return section; }
}
