/*
 * Declares the single method that fills a ListOfNoteActivity with its injected dependencies.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes;

public interface ListOfNoteActivity_GeneratedInjector {
  void injectListOfNoteActivity(ListOfNoteActivity listOfNoteActivity);
}
