package com.galdador.model.Weather;

import java.io.Serializable;

/** ApiService reply model; no member is read by the app. */
public class Weather implements Serializable {
}
