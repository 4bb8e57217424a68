/*
 * Declares the single method that fills a SermonNoteFragment with its injected dependencies.
 */
package br.com.ixnorio.igreja.activities.cultos;

public interface SermonNoteFragment_GeneratedInjector {
  void injectSermonNoteFragment(SermonNoteFragment sermonNoteFragment);
}
