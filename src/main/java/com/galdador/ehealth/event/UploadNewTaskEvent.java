package com.galdador.ehealth.event;

/** EventBus event: an upload ended, start the next pending one. */
public class UploadNewTaskEvent {
}
