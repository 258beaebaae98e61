package com.galdador.ehealth.ui.upload.model;

/** What an upload belongs to, which picks the upload endpoint. */
public enum UploadType {
    ReportImage, ReportConfigImage, BatchListImage, UNKNOWN
}
