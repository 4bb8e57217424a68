/*
 * Declares MenuConverter, a class that has no members or behaviour.
 */
package br.com.ixnorio.igreja.database.converter

class MenuConverter
