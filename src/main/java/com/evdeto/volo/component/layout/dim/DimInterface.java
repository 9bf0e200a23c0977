package com.evdeto.volo.component.layout.dim;

/**
 * Dim Layout Interface
 */


public interface DimInterface {



}
