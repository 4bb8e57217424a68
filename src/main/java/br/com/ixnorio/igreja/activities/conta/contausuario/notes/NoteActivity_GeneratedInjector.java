/*
 * Declares the single method that fills a NoteActivity with its injected dependencies.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes;

public interface NoteActivity_GeneratedInjector {
  void injectNoteActivity(NoteActivity noteActivity);
}
